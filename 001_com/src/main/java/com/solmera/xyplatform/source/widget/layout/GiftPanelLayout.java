/*
 * Builds a screen with a top stack, a dismissible banner above a sliding switch, over two content
 * areas. One area is a gift list whose header carries a user summary and gift rows; the other is
 * an app list with an empty or error view. The switch decides which area is visible through
 * StoreLoadCallback. Scroll direction from both lists slides the top stack out or back, and the
 * animation also stretches the visible area. Banner visibility sets the lists' top margin, and
 * dismissals are stamped in PrefsStore. showBanner must run before dismissBanner, and showUserInfo
 * before markGiftClaimed, because each second method reads fields the first one sets.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.GiftAdapter;
import com.solmera.xyplatform.source.adapter.GiftListAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.GiftBannerBean;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.CenteredIconView;
import com.solmera.xyplatform.source.widget.from.GiftItemView;
import com.solmera.xyplatform.source.widget.from.SlidingSwitchView;
import com.solmera.xyplatform.source.widget.item.GiftRowView;
import com.solmera.xyplatform.source.widget.scrollView.ObservableListView;
import com.solmera.xyplatform.source.widget.scrollView.ScrollState;
import com.solmera.xyplatform.source.widget.scrollView.ScrollStateListener;
import com.solmera.xyplatform.source.widget.scrollView.helper.TranslationUtils;
import com.volley.Response;
import com.volley.ui.VolleyImageOptions;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public final class GiftPanelLayout extends FrameLayout implements ScrollStateListener {
    /**
     * Shows the gift list; it is package-visible so StoreLoadCallback can switch its visibility.
     */
    ObservableListView scrollList;
    private GiftListAdapter giftAdapter;

    Context context;

    private SlidingSwitchView contentSwitchView;
    private LinearLayout topContainer;
    /**
     * Filled by loadGiftData by appending, and replaced with a new list by StoreResponseHandler
     * after a store response.
     */
    List<GiftBean> storeApps = new ArrayList<GiftBean>();
    /**
     * Set by dismissBanner and not cleared in this class, so restoreBanner cannot show a banner
     * again once this instance has dismissed it.
     */
    private boolean bannerDismissed;
    /**
     * Height budget for a content area: screen height minus the title and button heights.
     * updateBannerState recomputes it, and animateHeader uses it to size the visible area.
     */
    private int headerOffset;
    /**
     * Pixel height of the banner image and the unit for the lists' top offset: one unit without
     * the banner, two with it.
     */
    private int bannerPadding;

    private RelativeLayout bannerLayout;
    private HttpImageView bannerImage;
    private ImageView closeButton;
    private LinearLayout giftListContainer;
    private LinearLayout giftList;
    private RelativeLayout footerLayout;
    private TextView headerTip;

    LinearLayout emptyContainer;
    CenteredIconView emptyView;
    ObservableListView mainListView;
    GiftAdapter appAdapter;

    /**
     * Kept as fields so updateLayoutMargins can change topMargin on them and apply them again.
     */
    private FrameLayout.LayoutParams listParams;
    private FrameLayout.LayoutParams emptyParams;

    /**
     * Static, so one value is shared by every panel instance. StoreLoadCallback.onClose reads both
     * flags to choose between local data, the empty state and a request; StoreResponseHandler sets
     * storeEmpty.
     */
    public static boolean storeLoaded = false;
    public static boolean storeEmpty = false;
    /**
     * Set by showBanner. dismissBanner reads its id, and BannerClickHandler passes it to the
     * listener.
     */
    GiftBannerBean banner;

    private GiftResponseBean.GiftUserBean userInfo;
    private List<GiftBean> gifts;
    /**
     * Package-visible so BannerClickHandler can reach it; it may be null, and both places that
     * call it check for that first.
     */
    GiftPanelListener giftClickListener;
    /**
     * Outside listener; StoreLoadCallback forwards the switch's open and close events to it.
     */
    SlidingSwitchView.SlideListener contentSwitchListener;

    /**
     * Builds every view, then adds the top stack, the gift list and the app area in that order, so
     * the lists draw over the top stack where they overlap. Listeners are attached last. context
     * must be an Activity, because updateBannerState casts it.
     */
    public GiftPanelLayout(Context context, boolean isLandspace) {
        super(context);

        this.context = context;
        this.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Colors.white);

        //创建广告图
        bannerPadding = UiUtils.dpToPx(this.context, Dimens.listRowHeight);
        // The banner row is bannerPadding pixels high, with the image stretched edge to edge by
        // FIT_XY and the close icon at the right, centred vertically.
        bannerLayout = new RelativeLayout(this.context);
        FrameLayout.LayoutParams params = LayoutParamsFactory.createFrameParams();
        bannerLayout.setLayoutParams(params);
        bannerImage = new HttpImageView(this.context);
        RelativeLayout.LayoutParams relParams =
                LayoutParamsFactory.createRuleParams(LayoutParams.MATCH_PARENT, bannerPadding, null);
        bannerImage.setLayoutParams(relParams);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton = ImageFactory.createImage(this.context, "icon_delete.png", -1);

        // The close icon box is three lineSpacing units square with one unit of padding on each
        // side, e.g. 10px units give a 30px box around a 10px image area.
        relParams = LayoutParamsFactory.createRuleParams(
                UiUtils.dpToPx(this.context, Dimens.lineSpacing) * 3,
                UiUtils.dpToPx(this.context, Dimens.lineSpacing) * 3, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.CENTER_VERTICAL});
        closeButton.setLayoutParams(relParams);
        closeButton.setPaddingRelative(UiUtils.dpToPx(this.context, Dimens.lineSpacing),
                UiUtils.dpToPx(this.context, Dimens.lineSpacing),
                UiUtils.dpToPx(this.context, Dimens.lineSpacing),
                UiUtils.dpToPx(this.context, Dimens.lineSpacing));
        bannerLayout.addView(bannerImage);
        bannerLayout.addView(closeButton);
        // Stays hidden until restoreBanner runs after a banner with a URL arrives.
        bannerLayout.setVisibility(View.GONE);

        // isLandspace sets the switch's first layout; updateBannerState later passes it the
        // current orientation.
        contentSwitchView = new SlidingSwitchView(this.context, isLandspace, AppStrings.switchFirstLabel,
                AppStrings.switchSecondLabel);

        // The banner sits above the switch, so hiding the banner shortens the stack that
        // animateHeader slides.
        topContainer = new LinearLayout(this.context);
        topContainer.setOrientation(LinearLayout.VERTICAL);
        topContainer.addView(bannerLayout);
        topContainer.addView(contentSwitchView);
        relParams = LayoutParamsFactory.createRuleParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, null);
        topContainer.setLayoutParams(relParams);

        /**
         * Gift List
         */
        scrollList = new ObservableListView(this.context);
        // Both lists report their scroll direction to this panel, which drives the header
        // animation.
        scrollList.setScrollStateListener(this);
        scrollList.setDivider(null);
        scrollList.setVerticalScrollBarEnabled(false);
        listParams = LayoutParamsFactory.createFrameParams();

        //Create gift list header
        giftListContainer = new LinearLayout(context);
        giftList = new LinearLayout(context);
        footerLayout = new RelativeLayout(context);

        LinearLayout.LayoutParams linearParams = LayoutParamsFactory.createLinearParams(LayoutParams
                .MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        giftList.setLayoutParams(linearParams);
        giftList.setOrientation(LinearLayout.VERTICAL);

        linearParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        giftListContainer.setLayoutParams(linearParams);
        giftListContainer.setOrientation(LinearLayout.VERTICAL);
        giftListContainer.addView(giftList);

        headerTip = TextFactory.createTextView(context, AppStrings.giftListTip, Colors.black, TextSizes.textSmall, Colors
                .white);
        linearParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerTip.setLayoutParams(linearParams);
        headerTip.setPadding(UiUtils.dpToPx(context, Dimens.padding),
                UiUtils.dpToPx(context, Dimens.margin), 0, 0);
        headerTip.setBackgroundColor(Colors.white);
        headerTip.setVisibility(View.GONE);

        LinearLayout headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.addView(giftListContainer);
        headerContainer.addView(headerTip);

        // Added as a list header so these rows scroll together with the adapter's items.
        scrollList.addHeaderView(headerContainer);

        giftAdapter = new GiftListAdapter(context);
        scrollList.setAdapter(giftAdapter);

        /**
         * App List
         */
        emptyParams = LayoutParamsFactory.createFrameParams();
        emptyView = new CenteredIconView(this.context, AppStrings.emptyContentLabel, "null_content.png");
        mainListView = new ObservableListView(this.context);
        mainListView.setBackgroundColor(Colors.white);
        mainListView.setDivider(null);
        mainListView.setVerticalScrollBarEnabled(false);
        mainListView.setScrollStateListener(this);

        linearParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(linearParams);
        emptyContainer = new LinearLayout(this.context);

        ScrollView emptyScroll = new ScrollView(this.context);
        emptyScroll.setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        emptyScroll.setVerticalScrollBarEnabled(false);
        // Fill-viewport mode stretches emptyView to at least the scroll view's height.
        emptyScroll.setFillViewport(true);
        emptyScroll.addView(emptyView);

        emptyContainer.addView(mainListView);
        emptyContainer.addView(emptyScroll);
        emptyContainer.setLayoutParams(emptyParams);

        appAdapter = new GiftAdapter(this.context);
        mainListView.setAdapter(appAdapter);

        emptyView.setVisibility(View.GONE);

        this.addView(topContainer);
        this.addView(scrollList);
        this.addView(emptyContainer);

        // Runs while banner is still null, so this only computes headerOffset and applies the
        // no-banner margins.
        updateBannerState(isLandspace);

        // Each of the three handlers holds this panel and works through its package-visible fields
        // and methods.
        contentSwitchView.setListener(new StoreLoadCallback(this));
        bannerLayout.setOnClickListener(new BannerClickHandler(this));
        closeButton.setOnTouchListener(new BannerTouchHandler(this));
    }

    /**
     * An empty URL dismisses the banner at once, which also stamps PrefsStore. Otherwise the row
     * is shown unless it was dismissed before, and the image for the given orientation loads;
     * restoreBanner is called again once the load is nearly complete.
     */
    public void showBanner(GiftBannerBean bannerData, boolean isLandscape) {
        banner = bannerData;
        if (!StringUtils.isEmpty(bannerData.getUrl())) {
            restoreBanner();
            loadBannerImage(isLandscape);
        } else {
            dismissBanner();
        }
    }

    /**
     * Stores the current time in whole seconds under the prefix plus the banner id, e.g. id 7
     * gives the key "advertizement7". banner must be non-null. Afterwards the margins shrink to
     * one unit.
     */
    public void dismissBanner() {
        String pref = "advertizement" + banner.getId();
        PrefsStore.init(context);
        PrefsStore.setLong(pref, System.currentTimeMillis() / 1000);
        bannerLayout.setVisibility(View.GONE);
        bannerDismissed = true;
        updateLayoutMargins();
    }

    /**
     * Shows the row only if it was never dismissed; the margins are applied again either way.
     */
    public void restoreBanner() {
        if (!bannerDismissed) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        updateLayoutMargins();
    }

    /**
     * With the banner visible the lists start two bannerPadding units down, otherwise one, e.g.
     * 150px gives a topMargin of 300px or 150px. A header that is fully hidden is then animated
     * back into view.
     */
    private void updateLayoutMargins() {
        if (bannerLayout.getVisibility() == View.VISIBLE) {
            listParams.topMargin = bannerPadding * 2;
            emptyParams.topMargin = bannerPadding * 2;
        } else {
            listParams.topMargin = bannerPadding;
            emptyParams.topMargin = bannerPadding;
        }
        scrollList.setLayoutParams(listParams);
        emptyContainer.setLayoutParams(emptyParams);

        if (this.isHeaderHidden()) {
            animateHeader(0f);
        }
    }

    /**
     * Appends each result whose type equals "1", ignoring case, to storeApps; entries from earlier
     * calls stay in the list. userData.getResult() must be non-null.
     */
    public void loadGiftData(GiftResponseBean.GiftUserBean userData) {
        gifts = userData.getResult();

        for (int i = 0; i < gifts.size(); i++) {
            if ("1".equalsIgnoreCase(gifts.get(i).getType())) {
                storeApps.add(gifts.get(i));
            }
        }
    }

    /**
     * Appends a summary row, built from an empty GiftBean and filled from userInfo.getInfo(). Then
     * it adds either one GiftItemView per result or, when the result list is null or empty, a
     * footer. On a first call the summary becomes child 0 of giftList, which the +1 offset in
     * updateGiftItem assumes.
     */
    public void showUserInfo(GiftResponseBean.GiftUserBean bean) {
        userInfo = bean;

        GiftBean giftBean = new GiftBean();
        GiftRowView summaryView = new GiftRowView(context, giftBean);
        StringBuffer strBuf = new StringBuffer();
        // The date view shows the newer count, then the total; each follows its AppStrings prefix,
        // and the total is followed by its suffix.
        strBuf.append(AppStrings.newerGiftPrefix + userInfo.getInfo().getNewer());
        strBuf.append(AppStrings.totalGiftPrefix + userInfo.getInfo().getTotal() + AppStrings
                .totalGiftSuffix);
        summaryView.getDateView().setText(strBuf.toString());
        summaryView.getTitleView().setText(userInfo.getInfo().getTitle());
        summaryView.getStatsView().setVisibility(View.GONE);
        summaryView.getButton().setVisibility(View.GONE);
        summaryView.getImageView().loadImage(userInfo.getInfo().getIcon());
        giftList.addView(summaryView);
        headerTip.setVisibility(View.VISIBLE);
        if (userInfo.getResult() != null && userInfo.getResult().size() != 0) {
            for (int i = 0; i < userInfo.getResult().size(); i++) {
                GiftItemView giftItem = new GiftItemView(context, userInfo.getResult().get(i), i);
                // A final copy of i lets each button report its own index. The item is fetched
                // from userInfo when the button is clicked, so changes made by markGiftClaimed are
                // seen.
                final int position = i;
                giftItem.getActionButton().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (giftClickListener != null) {
                            giftClickListener.onGiftClick(userInfo.getResult().get(position), position);
                        }
                    }
                });
                giftList.addView(giftItem);
            }
            // Returning here skips the footer used for an empty result list.
            return;
        }

        //Footer shown when there are no gifts
        int h = UiUtils.dpToPx(context, Dimens.dialogWidth);
        int p = UiUtils.dpToPx(context, Dimens.padding) / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h);
        footerLayout.setLayoutParams(lp);
        footerLayout.setBackgroundColor(Colors.lightGray);

        ImageView testImg = ImageFactory.createImage(context, "gift_smile_icon.png", -1);
        TextView testLabel = TextFactory.createTextView(context, AppStrings.emptyGiftLabel, Colors.grayLabel,
                TextSizes.textSmall, -1);

        RelativeLayout footInner = new RelativeLayout(context);
        footInner.setLayoutParams(LayoutParamsFactory.createRuleParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_IN_PARENT}));

        testImg.setLayoutParams(LayoutParamsFactory.createRelativeParams(h / 3, h / 3, null, p, p, p, p));
        // The label's RIGHT_OF rule below refers to this id, which places the label to the right
        // of the icon.
        testImg.setId(5000000);

        RelativeLayout.LayoutParams rlp = LayoutParamsFactory.createRuleParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, null);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.addRule(RelativeLayout.RIGHT_OF, 5000000);
        testLabel.setLayoutParams(rlp);
        footInner.addView(testImg);
        footInner.addView(testLabel);
        // footerLayout is cleared, and removed from giftList before being added again. This keeps
        // a repeated call from stacking a second inner layout, or from adding a view that already
        // has giftList as its parent, which addView would reject with an exception.
        footerLayout.removeAllViews();
        footerLayout.addView(footInner);
        giftList.removeView(footerLayout);
        giftList.addView(footerLayout);
    }

    /**
     * Replaces the gift adapter's items; the header rows are not affected.
     */
    public void updateAppList(List<GiftBean> apps) {
        giftAdapter.setItems(apps);
    }

    public GiftListAdapter getGiftAdapter() {
        return giftAdapter;
    }

    public void setGiftClickListener(GiftPanelListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public interface GiftPanelListener {
        void onGiftClick(GiftBean item, int position);

        void onBannerClick(GiftBannerBean banner);
    }

    /**
     * Recomputes headerOffset from the current screen height and passes the orientation to the
     * switch. It then reloads the banner image if a banner is set and applies the margins again.
     */
    public void updateBannerState(boolean isLandscape) {
        contentSwitchView.updateLayout(isLandscape);
        headerOffset = UiUtils.getScreenHeight((Activity) context) - UiUtils.dpToPx(context, Dimens.titleHeight) -
                UiUtils.dpToPx(context, Dimens.buttonHeight);
        if (banner != null) {
            loadBannerImage(isLandscape);
        }
        updateLayoutMargins();
    }

    /**
     * Landscape loads getUrl and portrait loads getUrlShort, both with default options. The
     * progress check uses an integer percent, e.g. 990 of 1000 bytes gives 99 and shows the row,
     * while 989 gives 98 and does not.
     */
    private void loadBannerImage(boolean isLandscape) {
        VolleyImageOptions options = new VolleyImageOptions.Builder().build();
        if (isLandscape) {
            bannerImage.loadImageWithOptions(banner.getUrl(), options, new Response
                    .ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    if (transferredBytes * 100 / totalSize >= 99) {
                        GiftPanelLayout.this.restoreBanner();
                    }
                }
            });
        } else {
            bannerImage.loadImageWithOptions(banner.getUrlShort(), options, new Response
                    .ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    if (transferredBytes * 100 / totalSize >= 99) {
                        GiftPanelLayout.this.restoreBanner();
                    }
                }
            });
        }
    }

    public void setContentSwitchListener(SlidingSwitchView.SlideListener contentSwitchListener) {
        this.contentSwitchListener = contentSwitchListener;
    }

    public GiftAdapter getAppAdapter() {
        return appAdapter;
    }

    /**
     * The gift list leaves the layout, while the app list keeps its space but is not drawn;
     * callers then choose what becomes visible.
     */
    public void showLoadingState() {
        scrollList.setVisibility(View.GONE);
        mainListView.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes only the icon and label; callers set the visibility of emptyView and the lists.
     */
    public void showNetError() {
        emptyView.setIcon("null_net.png");
        emptyView.setLabel(AppStrings.networkErrorLabel);
    }

    /**
     * Puts back the default icon and label that emptyView was created with.
     */
    public void showEmptyState() {
        emptyView.setIcon("null_content.png");
        emptyView.setLabel(AppStrings.emptyContentLabel);
    }

    public ListView getMainListView() {
        return mainListView;
    }

    /**
     * UP hides the header only when it is fully shown, and DOWN shows it only when it is fully
     * hidden. A direction change while an animation runs is therefore ignored.
     */
    @Override
    public void onScrollStateChanged(int scrollDirection) {
        if (scrollDirection == ScrollState.UP) {
            if (isHeaderShown()) {
                hideHeader();
            }
        } else if (scrollDirection == ScrollState.DOWN) {
            if (isHeaderHidden()) {
                this.animateHeader(0f);
            }
        }
    }

    /**
     * Exact float comparisons, so a header partway through an animation counts as neither shown
     * nor hidden.
     */
    public boolean isHeaderShown() {
        return TranslationUtils.getTranslationY(topContainer) == 0f;
    }

    private boolean isHeaderHidden() {
        return TranslationUtils.getTranslationY(topContainer) == -topContainer.getHeight();
    }

    /**
     * Slides the stack up by its full height, e.g. a 300px stack goes to -300.
     */
    public void hideHeader() {
        animateHeader(-topContainer.getHeight());
    }

    /**
     * Returns at once if the header is already at the target. On API 11 and later, a 200 ms
     * animator moves the top stack and the visible content area together and stretches that area
     * into the freed space. On older levels it only sets the lists' top padding from the banner's
     * visibility.
     */
    @SuppressWarnings("deprecation")
    private void animateHeader(final float translationY) {
        if (TranslationUtils.getTranslationY(topContainer) == translationY) {
            return;
        }

        // Build.VERSION.SDK is the SDK level as a string; it is parsed here and compared with
        // HONEYCOMB, the level where ValueAnimator first exists.
        boolean canUseAnimator = Integer.valueOf(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.HONEYCOMB;

        if (canUseAnimator) {
            ValueAnimator animator = ValueAnimator.ofFloat(TranslationUtils.getTranslationY(topContainer), translationY)
                    .setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float translationY = (Float) animation.getAnimatedValue();
                    TranslationUtils.setTranslationY(topContainer, translationY);

                    FrameLayout.LayoutParams lp = null;
                    // Only the area on the switch's current side moves: scrollList when the switch
                    // is open, emptyContainer otherwise.
                    if (contentSwitchView.isOpen()) {
                        TranslationUtils.setTranslationY((View) scrollList, translationY);
                        lp = (LayoutParams) ((View) scrollList).getLayoutParams();
                    } else {
                        TranslationUtils.setTranslationY((View) emptyContainer, translationY);
                        lp = (LayoutParams) ((View) emptyContainer).getLayoutParams();
                    }

                    // The new height is headerOffset minus topMargin plus the distance slid up.
                    // E.g. headerOffset 1600, topMargin 300 and translationY -300 give 1600, and
                    // 1300 at rest.
                    final int height = (int) -translationY + headerOffset - lp.topMargin;
                    lp.height = height;

                    // requestLayout applies the new height on each animation frame.
                    if (contentSwitchView.isOpen()) {
                        ((View) scrollList).requestLayout();
                    } else {
                        ((View) emptyContainer).requestLayout();
                    }
                }
            });
            animator.start();
        } else {
            // Without the animator, padding gives the same one- or two-unit top offset as the
            // margins, and only scrollList is laid out again.
            if (bannerLayout.getVisibility() == View.VISIBLE) {
                scrollList.setPadding(0, bannerPadding * 2, 0, 0);
                mainListView.setPadding(0, bannerPadding * 2, 0, 0);
            } else {
                scrollList.setPadding(0, bannerPadding, 0, 0);
                mainListView.setPadding(0, bannerPadding, 0, 0);
            }
            ((View) scrollList).requestLayout();
        }
    }

    /**
     * Child 0 of giftList is the summary row, so gift position p is child p+1, e.g. position 0 is
     * child 1. Out-of-range positions and children that are not GiftItemView are skipped.
     */
    public void updateGiftItem(int position, String label, String code) {
        if (giftList != null && giftList.getChildCount() > position + 1) {
            if (giftList.getChildAt(position + 1) instanceof GiftItemView) {
                GiftItemView view = (GiftItemView) giftList.getChildAt(position + 1);
                view.setButtonText(label);
                view.getCodeView().getCodeText().setText(code);
            }
        }
    }

    /**
     * Updates only the model held in userInfo: status 1, the code, and the time stored as codenum.
     * updateGiftItem changes the views. showUserInfo must have run, and position must fall within
     * its results.
     */
    public void markGiftClaimed(int position, String code, String time){
        userInfo.getResult().get(position).setStatus(1);
        userInfo.getResult().get(position).setCode(code);
        userInfo.getResult().get(position).setCodenum(time);
    }
}

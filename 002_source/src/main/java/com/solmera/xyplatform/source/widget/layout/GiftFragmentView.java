/*
 * Shows a gift screen as one ListView. Its header holds a summary card, the user's own gift rows
 * or an empty notice, and a caption that starts hidden; the adapter supplies the other gift rows
 * below it. init builds the list and an empty header, bindGiftUser fills the header from a
 * GiftUserBean, and setGifts hands the adapter its list. updateGift rewrites one header row's
 * button text and code, and setGiftCode writes into the bound bean. Both take the same gift index,
 * counted from 0 in the order bindGiftUser added the rows.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.GiftAdapter;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean.GiftUserBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.GiftItemView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 礼包页面布局
 */
@SuppressLint("NewApi")
public class GiftFragmentView extends LinearLayout {

    /**
     * Kept from init because bindGiftUser builds views later and needs a Context to do it.
     */
    private Context context;

    /**
     * Bound in bindGiftUser. setGiftCode writes into it, so it must be bound first or setGiftCode
     * throws a NullPointerException.
     */
    GiftUserBean giftUser;
    private ListView listView;
    private LinearLayout headerContainer;
    /**
     * Holds the summary card at index 0, then either one row per user gift or the empty notice.
     * updateGift relies on this ordering.
     */
    private LinearLayout giftListLayout;
    private RelativeLayout emptyLayout;
    private GiftAdapter adapter;
    private TextView summaryView;

    /**
     * Package access, set through setListener. The row click handlers are built with this view and
     * the row index, not with this value.
     */
    GiftItemListener listener;

    public GiftFragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GiftFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftFragmentView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by all three constructors, so a view inflated from XML gets the same list and header
     * as one built in code.
     */
    private void init(Context context) {
        this.context = context;
        setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        // A null divider removes the lines drawn between list rows.
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        headerContainer = new LinearLayout(context);
        giftListLayout = new LinearLayout(context);
        emptyLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        giftListLayout.setLayoutParams(layoutParams);
        giftListLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerContainer.setLayoutParams(layoutParams);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.addView(giftListLayout);
        summaryView = TextFactory.createTextView(context,
                AppConstants.otherGiftListLabel,
                AppConstants.black,
                AppConstants.bodySize, AppConstants.white);
        layoutParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        summaryView.setLayoutParams(layoutParams);
        summaryView.setPadding(UiUtils.dpToPx(context,
                AppConstants.narrowGap), UiUtils.dpToPx(
                context,
                AppConstants.mediumGap), 0, 0);
        summaryView.setBackgroundColor(AppConstants.white);
        // Hidden until bindGiftUser runs, so an unbound view shows no caption over an empty
        // header.
        summaryView.setVisibility(View.GONE);
        LinearLayout headView = new LinearLayout(context);
        headView.setOrientation(LinearLayout.VERTICAL);
        headView.addView(headerContainer);
        headView.addView(summaryView);
        // The header is added before setAdapter, since ListView on older Android versions rejects
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headView);
        adapter = new GiftAdapter(context);
        listView.setAdapter(adapter);
        addView(listView);
    }

    /**
     * Expects a non-null bean with a non-null getInfo(), and only one call per view. It only
     * appends to giftListLayout, so a second call adds a second summary card and shifts the rows
     * away from the indexes updateGift reads. A null or empty result list takes the empty-notice
     * branch.
     */
    public final void bindGiftUser(GiftUserBean giftUser) {
        this.giftUser = giftUser;
        // 礼包概要信息
        com.solmera.xyplatform.source.widget.item.GiftItemView infoItem = new com.solmera.xyplatform.source.widget.item.GiftItemView(context, new GiftBean());
        StringBuffer infoText = new StringBuffer();
        infoText.append("今日新增礼包" + this.giftUser.getInfo().getNewer() + "款，礼包总数" + this.giftUser.getInfo().getTotal() + "款");
        infoItem.getDateView().setText(infoText.toString());
        infoItem.getNameView().setText(this.giftUser.getInfo().getTitle());
        infoItem
                .getCodeView().setVisibility(View.GONE);
        infoItem.getButton().setVisibility(View.GONE);
        Drawable imageDrawable = ResourceUtils.loadAssetDrawable(this.context,
                "gift_default_icon.png");
        // Picasso loads the icon address asynchronously. The bundled default icon shows while it
        // loads and stays if the load fails.
        Picasso.with(this.context)
                .load(this.giftUser.getInfo().getIcon())
                .placeholder(imageDrawable).error(imageDrawable)
                .into(infoItem.getIconView());
        giftListLayout.addView(infoItem);
        summaryView.setVisibility(View.VISIBLE);
        // 添加用户礼包列表
        if (!(this.giftUser.getResult() == null || this.giftUser.getResult().size() == 0)) {
            // Row i gets a click handler carrying i, the same index into getResult() that
            // updateGift and setGiftCode take.
            for (int i = 0; i < this.giftUser.getResult().size(); i++) {
                GiftItemView giftItem = new GiftItemView(context,
                        this.giftUser.getResult().get(i), i);
                giftItem.getActionButton().setOnClickListener(
                        new GiftItemClickListener(this, i));
                giftListLayout.addView(giftItem);

            }
            // Returning here skips the empty-notice code below whenever at least one row was
            // added.
            return;
        }
        // 没有礼包时显示空提示
        int emptyLayoutHeight = UiUtils.dpToPx(context,
                AppConstants.wideSize);
        // Integer division: a gap that converts to 15px gives a padding of 7px.
        int emptyIconPadding = UiUtils.dpToPx(context,
                AppConstants.narrowGap)
                / 2;
        // This is LinearLayout.LayoutParams, inherited as LayoutParams. It fits because
        // emptyLayout is added to giftListLayout, which is a LinearLayout.
        LayoutParams titleLayoutParam = new LayoutParams(
                LayoutParams.MATCH_PARENT, emptyLayoutHeight);

        emptyLayout.setLayoutParams(titleLayoutParam);

        emptyLayout.setBackgroundColor(AppConstants.backgroundGray);
        ImageView emptyIconView = ImageViewFactory.createImageView(context,
                "gift_smile_icon.png",
                LayoutParams.MATCH_PARENT);
        TextView emptyContentView = TextFactory.createTextView(context,
                AppConstants.giftAllClaimedMessage,
                AppConstants.mutedGray,
                AppConstants.bodySize, -1);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = LayoutParamsFactory.createRuleParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.CENTER_IN_PARENT });
        layout.setLayoutParams(layoutParams);
        // The icon is a square a third of the notice height; a 300px notice gives 100px on each
        // side.
        layoutParams = LayoutParamsFactory.createRelativeParams(
                emptyLayoutHeight / 3, emptyLayoutHeight / 3, null,
                emptyIconPadding, emptyIconPadding,
                emptyIconPadding, emptyIconPadding);
        emptyIconView.setLayoutParams(layoutParams);
        // Gives the icon an id so the RIGHT_OF rule below can place the message beside it.
        emptyIconView.setId(5000000);
        layoutParams = LayoutParamsFactory.createRuleParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, null);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, emptyIconView.getId());
        emptyContentView.setLayoutParams(layoutParams);
        layout.addView(emptyIconView);
        layout.addView(emptyContentView);
        emptyLayout.addView(layout);
        giftListLayout.addView(emptyLayout);
    }

    /**
     * Rows from this list appear under the header and are separate from the header rows that
     * bindGiftUser builds.
     */
    public final void setGifts(List<GiftBean> datas) {
        adapter.setItems(datas);
    }

    public final GiftAdapter getAdapter() {
        return this.adapter;
    }

    public final void setListener(GiftItemListener listener) {
        this.listener = listener;
    }

    public final void updateGift(int position, String actionText, String code) {
        // 第一个子视图是礼包概要信息，礼包条目从下标 1 开始
        if (giftListLayout != null && giftListLayout.getChildCount() > position + 1) {
            // In the empty case child 1 is the empty notice, and the summary card is a different
            // class. This check therefore skips any index that does not point at a gift row.
            if (giftListLayout.getChildAt(position + 1) instanceof GiftItemView) {
                GiftItemView giftItemView = (GiftItemView) giftListLayout.getChildAt(position + 1);
                giftItemView.setButtonText(actionText);
                giftItemView.getCodeView().getCodeText().setText(code);
            }
        }
    }

    /**
     * 修改giftUser数据
     *
     * @param position
     */
    public final void setGiftCode(int position, String actionText, String code) {
        // Changes only the bound data, not the rows; updateGift changes the row. An out-of-range
        // position throws from List.get.
        giftUser.getResult().get(position).setStatus(1);
        giftUser.getResult().get(position).setCode(actionText);
        giftUser.getResult().get(position).setCodenum(code);

    }
}

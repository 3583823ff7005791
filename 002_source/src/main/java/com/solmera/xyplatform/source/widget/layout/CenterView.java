/*
 * Builds a user-center screen as a vertical stack: a wallet block on top, followed by eleven rows,
 * one per account action. The wallet block is an orange strip holding an icon, a label, the
 * balance and a unit, with a full-width recharge button under it. All building happens in the
 * constructor that takes two labels. The two framework-style constructors only call the
 * superclass, so every field and getter stays null when the view is made through them. Clicks on
 * nine rows and on the recharge button go to listener objects, each handed this view. The balance
 * text, the first two rows and the auto-login switch are exposed through getters so callers can
 * fill or watch them after construction.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.RoundedDrawableBuilder;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.ArrowItemView;
import com.solmera.xyplatform.source.widget.from.FormItemView;
import com.solmera.xyplatform.source.widget.from.SwitchItemView;
import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchButton;

/**
 * 个人中心页面
 */
@SuppressLint("NewApi")
public class CenterView extends LinearLayout {

    // 第一条 登陆条目
    private LinearLayout loginItem;
    // 第二条 账号信息
    private LinearLayout accountInfoItem;
    // 第三条 充值记录
    private LinearLayout rechargeRecordItem;
    // 第四条 消费记录
    private LinearLayout consumeRecordItem;
    // 第五条 修改密码
    private LinearLayout changePasswordItem;

    // 第六条 账号安全密保
    private LinearLayout safetyItem;

    // 第七条 分享
    private LinearLayout shareItem;

    // 第八条 帮助说明
    private LinearLayout helpItem;

    // 第九条 关于我们
    private LinearLayout aboutItem;

    // 第十条 自动登录游戏
    private LinearLayout autoLoginItem;

    /**
     * Taken from the auto-login row when that row is built. No click listener is set on that row
     * here, so callers reach the switch through getAutoLoginSwitch.
     */
    private SwitchButton autoLoginSwitch;

    // 第十一条 退出当前账号
    private LinearLayout logoutItem;
    /**
     * Starts as the text "0.00". The view never changes it itself; callers update it through
     * getBalanceView.
     */
    private TextView balanceView;
    /**
     * Full-width button stacked directly under the balance strip. Its clicks go to a
     * RechargeClickListener built with this view.
     */
    private Button rechargeButton;

    /**
     * Package access, set only through setListener, with no null check. The click handlers built
     * in the constructor are given this view, not the value of this field.
     */
    CenterViewListener listener;

    /**
     * Only passes through to LinearLayout and builds none of the rows, so every field here keeps
     * its default of null.
     */
    public CenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the whole screen, using the two labels as the text of the first and second rows.
     * Steps run in display order: the wallet block is added first, then the rows, since
     * LinearLayout stacks children in the order they are added.
     */
    public CenterView(Context context, String loginItemLabel,
            String accountInfoItemLabel) {
        super(context);
        // The screen and the wallet container share the gray background, so the gaps left by
        // margins around the orange strip and the button show as gray.
        setBackgroundColor(AppConstants.backgroundGray);
        setOrientation(VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 创建标题栏
        new TitleBarLayout(context, AppConstants.userCenterLabel)
                .getReturnButton().setVisibility(View.GONE);

        // 创建余额显示栏
        LinearLayout contentLayout = new LinearLayout(context);
        // Container for the strip and the button. Its height wraps them, so it grows only as much
        // as the 80dp strip plus the 35dp button and their margins.
        contentLayout.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(AppConstants.backgroundGray);
        LinearLayout balanceLayout = new LinearLayout(context);
        // The strip is full width and a fixed 80dp tall, and its children are laid out in one
        // horizontal row.
        LinearLayout.LayoutParams balanceLayoutParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(context, 80F),
                        UiUtils.dpToPx(context, AppConstants.tinySpacing),
                        UiUtils.dpToPx(context, 15F),
                        UiUtils.dpToPx(context, AppConstants.tinySpacing), 0);
        balanceLayout.setOrientation(HORIZONTAL);
        balanceLayout.setLayoutParams(balanceLayoutParams);
        RoundedDrawableBuilder mBuilder = new RoundedDrawableBuilder(context);
        float[] radiis = { 25F, 25F, 25F, 25F, 0F, 0F, 0F, 0F };
        mBuilder.setFillColor(AppConstants.lightOrange);
        mBuilder.setCornerRadii(radiis);
        ResourceUtils.setViewBackground(balanceLayout,
                mBuilder.getDrawable());
        ImageView wallatIcon = ImageViewFactory.createImageView(context,
                "icon_platb.png",
                -1);
        LinearLayout.LayoutParams wallatIconParams = LayoutParamsFactory
                .createMarginParams(UiUtils.dpToPx(context, 36F),
                        UiUtils.dpToPx(context, 36F),
                        UiUtils.dpToPx(context, 15F), 0,
                        UiUtils.dpToPx(context, 7F), 0);
        // Vertical centering keeps the 36dp icon in the middle of the 80dp strip instead of at its
        // top.
        wallatIconParams.gravity = Gravity.CENTER_VERTICAL;
        wallatIcon.setLayoutParams(wallatIconParams);
        TextView wallatIconLabel = TextFactory.createTextView(context,
                "XY零钱包:", AppConstants.white, AppConstants.titleSize,
                -1);
        wallatIconLabel.setTextColor(AppConstants.white);
        LinearLayout.LayoutParams wallatIconLabelParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        wallatIconLabelParams.gravity = Gravity.CENTER_VERTICAL;
        wallatIconLabel.setLayoutParams(wallatIconLabelParams);
        // Invisible spacer with no content, used only to take up width.
        View center = new View(context);
        LinearLayout.LayoutParams centerParams = LayoutParamsFactory
                .createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // Weight 1 makes the spacer take whatever width the icon, label, balance and unit leave
        // over. This pushes the balance and unit to the right end of the strip.
        centerParams.weight = 1;
        center.setLayoutParams(centerParams);
        balanceView = TextFactory.createTextView(context, "0.00",
                AppConstants.white, AppConstants.largeTextSize,
                -1);
        balanceView.setTextColor(AppConstants.white);
        LinearLayout.LayoutParams balanceViewParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        balanceViewParams.gravity = Gravity.CENTER_VERTICAL;
        balanceView.setLayoutParams(balanceViewParams);

        TextView wallatMoneyLabel = TextFactory.createTextView(context,
                " XY币", AppConstants.white, AppConstants.titleSize,
                -1);
        wallatMoneyLabel.setTextColor(AppConstants.white);
        LinearLayout.LayoutParams wallatMoneyLabelParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 0, 0,
                        UiUtils.dpToPx(context, 15F), 0);
        wallatMoneyLabelParams.gravity = Gravity.CENTER_VERTICAL;
        wallatMoneyLabel.setLayoutParams(wallatMoneyLabelParams);
        // The order of these adds is the left-to-right order: icon, label, spacer, balance, unit.
        // Moving the spacer changes which views get pushed to the right.
        balanceLayout.addView(wallatIcon);
        balanceLayout.addView(wallatIconLabel);
        balanceLayout.addView(center);
        balanceLayout.addView(balanceView);
        balanceLayout.addView(wallatMoneyLabel);
        rechargeButton = ButtonFactory.createButton(context,
                LayoutParams.MATCH_PARENT,
                "点击充值", AppConstants.white,
                AppConstants.captionSize);
        LinearLayout.LayoutParams rechargeButtonParams = LayoutParamsFactory
                .createMarginParams(LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(context, 35F),
                        UiUtils.dpToPx(context, AppConstants.tinySpacing), 0,
                        UiUtils.dpToPx(context, AppConstants.tinySpacing),
                        UiUtils.dpToPx(context, 20F));
        rechargeButtonParams.gravity = Gravity.CENTER;
        rechargeButton.setLayoutParams(rechargeButtonParams);
        // Mirror of the strip's array, nonzero only in the last four values where the strip's is
        // nonzero in the first four. The strip and the button thus take the shapes of the upper
        // and lower halves of one card.
        radiis = new float[] { 0F, 0F, 0F, 0F, 25F, 25F, 25F, 25F };
        // One drawable for the button with two colours, medium and dark orange, for its two
        // states, both given the same radius array.
        StateListDrawable switchStb = StateDrawableFactory
                .createStateDrawableWithRadii(context, AppConstants.mediumOrange,
                        AppConstants.darkOrange,
                        radiis, radiis, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        ResourceUtils.setViewBackground(rechargeButton,
                switchStb);
        contentLayout.addView(balanceLayout);
        contentLayout.addView(rechargeButton);

        // Only the wallet container is added at this point. The rows are added after it, so the
        // wallet block stays at the top.
        addView(contentLayout);

        // 第一条 登陆条目
        loginItem = new FormItemView(context, true, true, false,
                loginItemLabel);

        // 第二条 账号信息
        accountInfoItem = new FormItemView(context, false, false, true,
                accountInfoItemLabel);

        // 第三条 充值记录
        rechargeRecordItem = new ArrowItemView(context, true, false,
                "icon_recharge.png", "充值记录");

        // 第四条 消费记录
        consumeRecordItem = new ArrowItemView(context, false, true, "icon_consume.png",
                "消费记录");

        // 第五条 修改密码
        changePasswordItem = new ArrowItemView(context, true, false,
                "icon_change_password.png", "修改密码");

        // 第六条 账号安全密保
        safetyItem = new ArrowItemView(context, true, false, "icon_safe.png",
                "账号安全密保");

        // 第七条 分享
        shareItem = new ArrowItemView(context, true, false, "icon_share.png",
                "分享给好友");

        // 第八条 帮助说明
        helpItem = new ArrowItemView(context, true, false, "icon_help.png",
                "帮助说明");

        // 第九条 关于我们
        aboutItem = new ArrowItemView(context, false, true, "icon_about.png",
                "关于我们");

        // 第十条 自动登录游戏
        autoLoginItem = new SwitchItemView(context, "自动登录游戏");
        // The cast holds only because autoLoginItem is created as a SwitchItemView just above.
        // Changing that type breaks this line at run time.
        autoLoginSwitch = ((SwitchItemView) autoLoginItem).getSwitchButton();

        // 第十一条 退出当前账号
        logoutItem = new FormItemView(context, false, false, true,
                "退出当前账号");

        // 设置背景效果
        StateListDrawable stateListDrawable = StateDrawableFactory
                .createStateDrawableFromColors(context, AppConstants.white,
                        AppConstants.lightSlate);
        // Casts require logoutItem and loginItem to stay FormItemView instances.
        ResourceUtils.setViewBackground(((FormItemView) logoutItem).getRow(),
                stateListDrawable);
        // A second, separate drawable is built for the login row instead of reusing the logout
        // one. A Drawable instance keeps one state and one callback, so sharing it between two
        // rows would tie their pressed looks together.
        stateListDrawable = StateDrawableFactory
                .createStateDrawableFromColors(context, AppConstants.white,
                        AppConstants.lightSlate);
        ResourceUtils.setViewBackground(((FormItemView) loginItem).getRow(),
                stateListDrawable);
        ((FormItemView) logoutItem).getTitleText().setTextColor(AppConstants.brightRed);
        // These adds set the top-to-bottom order of the rows; the wallet block is already child 0.
        addView(loginItem);
        addView(accountInfoItem);
        addView(rechargeRecordItem);
        addView(consumeRecordItem);
        addView(changePasswordItem);
        addView(safetyItem);
        addView(shareItem);
        addView(helpItem);
        addView(aboutItem);
        addView(autoLoginItem);
        addView(logoutItem);
        // Nine rows and the recharge button get handlers here. The account info row and the
        // auto-login row get none.
        loginItem.setOnClickListener(new EditAccountClickListener(this));
        rechargeRecordItem.setOnClickListener(new RechargeRecordClickListener(this));
        consumeRecordItem.setOnClickListener(new ConsumeRecordClickListener(this));
        changePasswordItem.setOnClickListener(new ChangePasswordClickListener(this));
        safetyItem.setOnClickListener(new SafetyClickListener(this));
        shareItem.setOnClickListener(new ShareClickListener(this));
        helpItem.setOnClickListener(new HelpCenterClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this));
        logoutItem.setOnClickListener(new LogoutClickListener(this));
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public final void setListener(CenterViewListener listener) {
        this.listener = listener;
    }

    /**
     * Like every getter here, returns null unless the two-label constructor built the view.
     */
    public final SwitchButton getAutoLoginSwitch() {
        return autoLoginSwitch;
    }

    public final LinearLayout getLoginItem() {
        return loginItem;
    }

    public final LinearLayout getAccountInfoItem() {
        return accountInfoItem;
    }

    /**
     * Callers write the balance into this view. It only holds the text and does no formatting.
     */
    public final TextView getBalanceView() {
        return balanceView;
    }
}

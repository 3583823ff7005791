/*
 * Builds a card with a full-width parent width, a height taken from AppConstants.cardWidth and an
 * AppConstants.successGreen background. The card shows the icon_safe_low.png icon beside three
 * text lines: account, required amount and wallet balance. All assembly happens in the
 * constructor. An 80dp icon container and a text container sit in a horizontal row centered in the
 * card, and the text container holds a vertical column of the three lines. The three TextViews are
 * kept in fields so callers can change their text later through the getters.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 余额显示卡片类，用于显示用户余额、账号等信息
 */
public final class BalanceCardView extends RelativeLayout {
    private ImageView safeIcon;     // 安全图标
    private TextView balanceText;   // 余额文本视图
    private TextView accountText;   // 账号文本视图
    private TextView requiredText;  // 所需金额文本视图

    /**
     * 构造器
     * @param context 上下文对象
     * @param account 游戏账号
     * @param requiredAmount 所需金额
     * @param balanceAmount 钱包余额
     */
    public BalanceCardView(Context context, String account, String requiredAmount, String balanceAmount) {
        super(context);

        // 设置基础布局
        setLayoutParams(LayoutParamsFactory.createParams(-1,
                UiUtils.dpToPx(context, AppConstants.cardWidth)));

        // 创建垂直线性布局
        LinearLayout verticalLayout = new LinearLayout(context);
        // Centers the text column vertically inside its RelativeLayout text container. It is
        // created here but attached to the column only after the three lines are added.
        RelativeLayout.LayoutParams verticalParams = LayoutParamsFactory.createRuleParams(
                -2, -2, new int[]{15}
        );
        // Orientation 1 is LinearLayout.VERTICAL, so the lines stack top to bottom.
        verticalLayout.setOrientation(1);

        // 创建文本视图
        this.requiredText = TextFactory.createTextView(context,
                "所需金额： " + requiredAmount + "XY币",
                AppConstants.white,
                AppConstants.titleSize,
                -1);

        // Labels are built by string concatenation. A balance of "120" becomes 钱包余额： 120XY币, and a
        // null balance becomes 钱包余额： nullXY币.
        this.balanceText = TextFactory.createTextView(context,
                "钱包余额： " + balanceAmount + "XY币",
                AppConstants.white,
                AppConstants.titleSize,
                -1);

        this.accountText = TextFactory.createTextView(context,
                "游戏账号： " + account,
                AppConstants.white,
                AppConstants.titleSize,
                -1);

        // 设置背景色和安全图标
        setBackgroundColor(AppConstants.successGreen);
        this.safeIcon = ImageViewFactory.createImageView(context, "icon_safe_low.png", -1);

        // 创建安全图标容器
        RelativeLayout iconContainer = new RelativeLayout(context);
        // WRAP_CONTENT wide and 80dp high, the same height as the 80dp-square icon it holds.
        iconContainer.setLayoutParams(LayoutParamsFactory.createLinearParams(-2,
                UiUtils.dpToPx(context, 80.0F)));

        // 设置图标参数
        RelativeLayout.LayoutParams iconParams = LayoutParamsFactory.createRuleParams(
                UiUtils.dpToPx(context, 80.0F),
                UiUtils.dpToPx(context, 80.0F),
                null
        );
        // Rule 15 is CENTER_VERTICAL, keeping the icon centered within the 80dp-high container.
        iconParams.addRule(15);
        safeIcon.setLayoutParams(iconParams);
        // The text container's RIGHT_OF rule reads this id through getId() when the rule is added,
        // so the id must be set before that rule.
        iconContainer.setId(5000000);

        // 设置文本参数
        LinearLayout.LayoutParams textParams = LayoutParamsFactory.createMarginParams(
                -2, -2,
                UiUtils.dpToPx(context, AppConstants.microGap),
                0,
                0,
                UiUtils.dpToPx(context, AppConstants.microGap) / 2
        );
        // One LayoutParams object is shared by all three lines, so changing its margins changes
        // the spacing of every line at once.
        balanceText.setLayoutParams(textParams);
        accountText.setLayoutParams(textParams);
        requiredText.setLayoutParams(textParams);

        // 设置所需金额文本属性
        requiredText.setSingleLine(true);
        requiredText.setEllipsize(TextUtils.TruncateAt.END);

        // 设置文本颜色
        balanceText.setTextColor(AppConstants.white);
        requiredText.setTextColor(AppConstants.white);
        accountText.setTextColor(AppConstants.white);

        // 组装文本容器
        verticalLayout.addView(accountText);
        // Column order is account, required amount, balance, which differs from the order the
        // views were created in.
        verticalLayout.addView(requiredText);
        verticalLayout.addView(balanceText);

        // 创建水平线性布局
        LinearLayout horizontalLayout = new LinearLayout(context);
        verticalLayout.setLayoutParams(verticalParams);

        // 设置文本容器参数
        RelativeLayout.LayoutParams containerParams = LayoutParamsFactory.createRuleParams(
                -2,
                UiUtils.dpToPx(context, 80.0F),
                null
        );
        // Rule 15 centers the 80dp-high text container vertically. Rule 1 (RIGHT_OF) refers to the
        // icon container id set earlier.
        containerParams.addRule(15);
        containerParams.addRule(1, iconContainer.getId());

        // 创建关系布局容器
        RelativeLayout textContainer = new RelativeLayout(context);
        textContainer.setLayoutParams(containerParams);
        textContainer.addView(verticalLayout);

        // 组装布局
        iconContainer.addView(safeIcon);
        horizontalLayout.addView(iconContainer);

        // 设置水平布局参数
        RelativeLayout.LayoutParams horizontalParams = LayoutParamsFactory.createRuleParams(-2, -2, null);
        horizontalLayout.setLayoutParams(horizontalParams);
        // Rule 13 is CENTER_IN_PARENT. It is added to the params object already attached to the
        // row, which centers the icon-and-text row inside the card.
        horizontalParams.addRule(13);

        // 添加文本容器到水平布局
        horizontalLayout.addView(textContainer);

        // 最终组装到根布局
        addView(horizontalLayout);
    }

    /**
     * 获取余额文本视图
     * @return TextView对象
     */
    public final TextView getBalanceText() {
        // Returns the view holding the whole 钱包余额 line. Setting its text replaces the prefix and
        // the XY币 suffix too, not just the number.
        return this.balanceText;
    }

    /**
     * 获取账号文本视图
     * @return TextView对象
     */
    public final TextView getAccountText() {
        // Returns the account line view; its text includes the 游戏账号 prefix.
        return this.accountText;
    }

    /**
     * 获取所需金额文本视图
     * @return TextView对象
     */
    public final TextView getRequiredText() {
        return this.requiredText;
    }
}

/*
 * Builds a panel with a title bar on top and, below it, a content area holding a grid of tappable
 * share options, a divider and a centred QR code image. All sizes come from the screen width
 * through configureSizes, which buildOptions and rebuildLayout call before they lay anything out.
 * In two-column mode the grid and the QR code sit side by side with three options per row;
 * otherwise they stack vertically with four per row. rebuildLayout clears and refills the content
 * area so the panel can switch mode in place. A tapped option reports its array index to the
 * OptionListener given to setListener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.ImageNames;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

/**
 * QrCodePanel
 * 选项与二维码面板
 */
@SuppressLint("NewApi")
public final class QrCodePanel extends LinearLayout {

    /**
     * 每行选项数
     */
    private int columnsPerRow;

    /**
     * 单个选项宽度
     */
    private int itemWidth;

    /**
     * 内边距
     */
    private int padding;

    /**
     * 二维码区域的尺寸
     */
    private int qrSize;


    private TitleBar titleView;
    private LinearLayout contentLayout;
    /**
     * Holds one horizontal row layout per group of columnsPerRow options; it is emptied and
     * refilled on every rebuild.
     */
    private LinearLayout rowsContainer;
    private ImageView qrCodeImage;
    /**
     * Read when a click happens, not when the option is built, so it can be set or replaced after
     * construction.
     */
    private OptionListener listener;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 行布局
     */
    private LinearLayout currentRow;
    /**
     * Rebuilt by configureSizes on each call and shared by every row created afterwards.
     */
    private LayoutParams rowParams;
    private LayoutParams iconParams;
    /**
     * Replaced on every configureSizes call: a thin vertical line in two-column mode, a full-width
     * horizontal line otherwise.
     */
    private LayoutParams separatorParams;
    private LayoutParams rowsContainerParams;
    private android.widget.RelativeLayout.LayoutParams qrImageParams;
    private LayoutParams qrContainerParams;
    /**
     * A new divider view is created on each configureSizes call, so this field always points at
     * the most recent one.
     */
    private View separator;

    private RelativeLayout qrContainer;

    /**
     * 构造函数
     *
     * @param context
     * @param twoColumnMode
     */
    public QrCodePanel(Context context, boolean twoColumnMode) {
        super(context);
        // The context must be an Activity, because configureSizes casts it to read the screen
        // width.
        this.context = context;
        // 设置平台背景色
        this.setBackgroundColor(Colors.lightGray);

        // 设置布局参数和方向
        this.setLayoutParams(LayoutParamsFactory.createParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);

        // 创建内容布局，并设置背景色
        contentLayout = new LinearLayout(context);
        // contentLayout must exist before buildOptions runs, because configureSizes sets its
        // orientation.
        contentLayout.setBackgroundColor(Colors.lightGray);

        // 创建选项行容器
        rowsContainer = new LinearLayout(context);
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        // Kept as a field so rebuildLayout can change its weight and apply it again later.
        rowsContainerParams = LayoutParamsFactory.createLinearParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // 创建选项布局
        buildOptions(twoColumnMode);

        // 设置布局参数
        LayoutParams contentLayoutParams = LayoutParamsFactory.createMarginParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                padding, padding, padding, padding);
        // Uses the padding value that configureSizes computed inside buildOptions, so this step
        // has to follow that call.
        contentLayout.setLayoutParams(contentLayoutParams);

        // 设置分割线参数
        separatorParams = LayoutParamsFactory.createMarginParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(context, Dimens.scale),
                padding, padding, padding * 2, 0);

        // 创建二维码布局
        qrContainer = new RelativeLayout(context);
        qrContainerParams = LayoutParamsFactory.createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        qrContainer.setLayoutParams(qrContainerParams);

        // 设置二维码图片参数
        qrImageParams = LayoutParamsFactory.createRelativeParams(
                qrSize, qrSize, null, 0, padding * 2, 0, 0);
        // Centres the QR image horizontally inside its RelativeLayout container.
        qrImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // 创建标题栏
        titleView = new TitleBar(context, AppStrings.qrTitle);

        // 创建二维码图片
        qrCodeImage = ImageFactory.createImage(context, "qr_code_image.png",
                LinearLayout.LayoutParams.MATCH_PARENT);

        // A weight of 1 lets the option rows share leftover space in contentLayout with the QR
        // area.
        rowsContainerParams.weight = 1.0f;
        rowsContainer.setLayoutParams(rowsContainerParams);

        // The separator view itself was created by configureSizes during buildOptions.
        separator.setLayoutParams(separatorParams);

        // This is the same params object already given to qrContainer, so the weight applies to it
        // as well.
        qrContainerParams.weight = 1.0f;
        qrCodeImage.setLayoutParams(qrImageParams);
        qrContainer.addView(qrCodeImage);

        // 组装布局
        this.addView(titleView);
        // Fixes the child order as rows, then separator, then QR area; titleView stays at index 0
        // of the panel.
        contentLayout.addView(rowsContainer);
        contentLayout.addView(separator);
        contentLayout.addView(qrContainer);
        this.addView(contentLayout);

        // rebuildLayout redoes the rows, sizes and separator, so the panel's final state after
        // construction is what rebuildLayout leaves.
        rebuildLayout(twoColumnMode);
    }

    /**
     * Passing null is allowed; clicks are then ignored.
     */
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * 动态布局
     *
     * @param twoColumnMode
     */
    public void rebuildLayout(boolean twoColumnMode) {
        // 移除所有选项
        rowsContainer.removeAllViews();
        // 移除所有
        contentLayout.removeAllViews();

        // In stacked mode a weight of 0 lets the rows wrap their content, so the QR area gets the
        // remaining height.
        rowsContainerParams.weight = twoColumnMode ? 1.0f : 0f;
        rowsContainer.setLayoutParams(rowsContainerParams);
        // 创建选项布局
        buildOptions(twoColumnMode);

        // Runs configureSizes a second time, which creates yet another separator and
        // separatorParams; the separator added below is this newest one.
        configureSizes(twoColumnMode);
        separator.setLayoutParams(separatorParams);
        // qrSize differs by mode: on a 1080 px wide screen it is 270 px in two-column mode and 540
        // px otherwise.
        qrImageParams = LayoutParamsFactory.createRelativeParams(
                qrSize, qrSize, null, 0, padding * 2, 0, 0);
        qrImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        qrCodeImage.setLayoutParams(qrImageParams);
        // The margins are recomputed because padding changes with the mode.
        contentLayout.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                padding, padding, padding, padding));

        contentLayout.addView(rowsContainer);
        contentLayout.addView(separator);
        contentLayout.addView(qrContainer);
        // Index 1 holds contentLayout, added right after titleView in the constructor; it is
        // detached and attached again at the same position.
        removeViewAt(1);
        addView(contentLayout, 1);
    }

    /**
     * 构建选项布局
     *
     * @param twoColumnMode
     */
    private void buildOptions(final boolean twoColumnMode) {
        // Sets itemWidth, padding, columnsPerRow and the shared params before any option is
        // created.
        configureSizes(twoColumnMode);

        // 创建选项
        for (int i = 0; i < ImageNames.shareIconNames.length; i++) {
            LinearLayout item = new LinearLayout(context);
            // 设置布局参数
            item.setLayoutParams(LayoutParamsFactory.createLinearParams(
                    itemWidth + padding * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
            // AppStrings.shareTargets is indexed in step with shareIconNames, so it needs at least
            // as many entries.
            item.setOrientation(LinearLayout.VERTICAL);

            // 创建选项图标
            ImageView icon = ImageFactory.createImage(context,
                    ImageNames.shareIconNames[i], LinearLayout.LayoutParams.MATCH_PARENT);
            // All icons share the single iconParams object: a square itemWidth box with padding
            // margins on three sides and zero on the fourth.
            icon.setLayoutParams(iconParams);

            // 创建选项文本
            TextView cell = TextFactory.createTextView(context,
                    AppStrings.shareTargets[i], Colors.black, TextSizes.textNormal,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The padding margin leaves space below each label before the next row.
            LayoutParams cellParams =
                    LayoutParamsFactory.createMarginParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            0, 0, 0, padding);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setLayoutParams(cellParams);

            // 组装图标和文本
            item.addView(icon);
            item.addView(cell);

            // Copied into a final local so each anonymous listener reports its own position in
            // shareIconNames.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // 添加点击监听，返回点击的选项
                    if (listener != null) {
                        listener.onOptionClick(index);
                    }
                }

            });

            // 组装布局
            if (i == 0) {
                // 如果是第一排
                currentRow = new LinearLayout(context);
                currentRow.setLayoutParams(rowParams);
                currentRow.addView(item);
                // The row is inserted at index i / columnsPerRow; for example, with 4 columns
                // items 0 to 3 go to row 0 and item 4 starts row 1 at index 1.
                rowsContainer.addView(currentRow, i / columnsPerRow);
            } else if (currentRow.getChildCount() != columnsPerRow) {
                // 如果不是第一排添加到当前行
                currentRow.addView(item);
            } else {
                // 如果当前行已经存够了新建一行
                currentRow = new LinearLayout(context);
                currentRow.setLayoutParams(rowParams);
                currentRow.addView(item);
                // A new row starts once the current one already holds columnsPerRow items; with 3
                // columns, items 3 and 6 begin rows 1 and 2.
                rowsContainer.addView(currentRow, i / columnsPerRow);
            }
        }
    }

    /**
     * 根据控件模式配置布局
     *
     * @param twoColumnMode
     */
    private void configureSizes(boolean twoColumnMode) {
        if (twoColumnMode) {
            // Example for a 1080 px screen: itemWidth is 135, padding is 135 / 8 = 16 with integer
            // division, and each option cell is 135 + 32 = 167 px wide.
            itemWidth = UiUtils.getScreenWidth((Activity) context) * 1 / 8;
            // 边距为item宽度的八分之一
            padding = itemWidth / 8;
            // 更改为横向排列
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Creates a new divider view on every call, and the previous one is dropped.
            separator = DividerFactory.createVerticalDivider(context);
            separator.setBackgroundColor(Colors.mediumGray);
            qrSize = UiUtils.getScreenWidth((Activity) context) / 4;
            // 每行三个选项
            columnsPerRow = 3;
            // 分隔线垂直状态
            separatorParams = LayoutParamsFactory.createMarginParams(
                    UiUtils.dpToPx(context, Dimens.scale), LinearLayout.LayoutParams.MATCH_PARENT,
                    0, padding, 0, padding);
        } else {
            // Example for a 1080 px screen: itemWidth is 3240 / 17 = 190, padding is 31, and four
            // cells of 252 px each take 1008 px in total.
            itemWidth = (UiUtils.getScreenWidth((Activity) context) * 3) / 17;
            // 边距为item宽度的六分之一
            padding = itemWidth / 6;
            // 更改为纵向排列
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // 初始化分隔布线
            separator = DividerFactory.createAccentDivider(context);
            qrSize = UiUtils.getScreenWidth((Activity) context) / 2;
            // 每行4个选项
            columnsPerRow = 4;
            // 分割线水平状态
            separatorParams = LayoutParamsFactory.createMarginParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context, Dimens.scale),
                    0, padding, 0, padding);
        }
        // 初始化行布局参数
        rowParams = LayoutParamsFactory.createLinearParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 初始化iconParams
        iconParams = LayoutParamsFactory.createMarginParams(itemWidth, itemWidth, padding, padding, padding, 0);
    }

    /**
     * OptionListener
     * 点击事件
     */
    public interface OptionListener {
        /**
         * 点击
         *
         * @param index
         */
        void onOptionClick(int index);
    }
}

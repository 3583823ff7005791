/*
 * Builds a share menu screen: a title bar over a content area holding a grid of icon-and-label
 * cells, a divider and a centered QR image. Sizes, column count, divider type and content
 * orientation depend on orientation and screen width; configureSizes computes them and buildItems
 * reads them while filling rowContainer row by row. relayout clears and rebuilds the grid and
 * content children for an orientation and puts the content back under the header; the constructor
 * calls it last. The context must be an Activity, because configureSizes casts it to read the
 * screen width.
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
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;

@SuppressLint("NewApi")
public final class GridMenuLayout extends LinearLayout {
    /**
     * Package-visible so each GridItemClickListener reads the current value on every click; null
     * means clicks are ignored.
     */
    ItemClickListener itemClickListener;
    private LinearLayout.LayoutParams rowParams;
    private LinearLayout.LayoutParams itemParams;
    private LayoutParams containerParams;
    private LinearLayout.LayoutParams marginParams;

    private TitleBarLayout headerView;
    private LinearLayout contentLayout;
    private LinearLayout rowContainer;
    private View divider;
    private ImageView qrImageView;
    private RelativeLayout qrContainer;
    private LayoutParams qrContainerParams;
    private RelativeLayout.LayoutParams qrParams;
    /**
     * Set by configureSizes: 4 in portrait, 3 in landscape.
     */
    private int columnCount;
    private Context context;
    /**
     * The row being filled; buildItems starts a new one whenever this one already holds
     * columnCount cells.
     */
    private LinearLayout currentRow;
    private int itemWidth;
    private int itemSpacing;
    private int qrSize;
    
    public GridMenuLayout(Context context, boolean isLandscape) {
        super(context);
        this.context = context;
        setBackgroundColor(AppConstants.backgroundGray);
        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);

        contentLayout = new LinearLayout(context);
        contentLayout.setBackgroundColor(AppConstants.backgroundGray);
        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        // Created before buildItems so its weight can be set below and changed later by relayout.
        containerParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // buildItems runs configureSizes first, so itemSpacing, qrSize and divider are set before
        // the lines below read them.
        buildItems(isLandscape);
        LayoutParams contentParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                itemSpacing, itemSpacing, itemSpacing, itemSpacing);
        contentLayout.setLayoutParams(contentParams);

        // Replaces the marginParams configureSizes just produced; these margins only last until
        // relayout runs at the end of the constructor.
        marginParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.scale),
                itemSpacing, itemSpacing, itemSpacing * 2, 0);

        qrContainer = new RelativeLayout(context);
        qrContainerParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        qrContainer.setLayoutParams(qrContainerParams);
        // The QR image is a qrSize square, pushed down by twice the item spacing and centered
        // horizontally in its relative container.
        qrParams = LayoutParamsFactory.createRelativeParams(qrSize, qrSize, null, 0, itemSpacing * 2, 0, 0);
        qrParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        headerView = new TitleBarLayout(context, AppConstants.shareLabel);
        qrImageView = ImageViewFactory.createImageView(context, "qr_code_image.png", LayoutParams.MATCH_PARENT);
        
        containerParams.weight = 1;
        rowContainer.setLayoutParams(containerParams);
        divider.setLayoutParams(marginParams);
        qrContainerParams.weight = 1;
        qrImageView.setLayoutParams(qrParams);
        qrContainer.addView(qrImageView);

        addView(headerView);
        contentLayout.addView(rowContainer);
        contentLayout.addView(divider);
        contentLayout.addView(qrContainer);
        addView(contentLayout);
        // Rebuilds everything once more, so the state after construction is exactly what relayout
        // produces for the same flag.
        relayout(isLandscape);
    }

    /**
     * 根据是否是横屏，配置相应大小
     * @param landscape
     */
    private void configureSizes(boolean landscape) {
        // Portrait example with a 1080 px wide screen: itemWidth = 1080*3/17 = 190 (integer
        // division), itemSpacing = 190/6 = 31, qrSize = 540, four columns, each cell 190 + 2*31 =
        // 252 px wide.
        if (!landscape) {
            itemWidth = UiUtils.getScreenWidth((Activity) context) * 3 / 17;
            itemSpacing = itemWidth / 6;
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // A new divider view is made on each call; only this latest instance is referenced, so
            // the caller must attach it.
            divider = DividerFactory.createAccentDivider(context);
            qrSize = UiUtils.getScreenWidth((Activity) context) / 2;
            columnCount = 4;
            marginParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, AppConstants.scale),
                    0, itemSpacing, 0, itemSpacing);
        } else {
            // Landscape example with a 1920 px wide screen: itemWidth = 240, itemSpacing = 30,
            // qrSize = 480, three columns. The content turns horizontal, so grid, divider and QR
            // sit side by side.
            itemWidth = UiUtils.getScreenWidth((Activity) context) * 1 / 8;
            itemSpacing = itemWidth / 8;
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            divider = DividerFactory.createVerticalDivider(context);
            divider.setBackgroundColor(AppConstants.dividerGray);
            qrSize = UiUtils.getScreenWidth((Activity) context) / 4;
            columnCount = 3;
            // The divider params swap width and height: in portrait a full-width line scale dp
            // thick, in landscape a full-height line of that width.
            marginParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, AppConstants.scale),
                    LayoutParams.MATCH_PARENT, 0, itemSpacing, 0, itemSpacing);
        }
        rowParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every icon built after this call shares this one params object.
        itemParams = LayoutParamsFactory.createMarginParams(itemWidth, itemWidth, itemSpacing, itemSpacing, itemSpacing, 0);
    }

    public final void relayout(boolean landscape) {
        // Both containers are cleared first so rebuilt rows and re-added children do not appear
        // twice.
        rowContainer.removeAllViews();
        contentLayout.removeAllViews();
        // In landscape the grid and the QR container both have weight 1 and split the horizontal
        // row; in portrait weight 0 keeps the grid at its content height.
        if (landscape) {
            containerParams.weight = 1;
        } else {
            containerParams.weight = 0;
        }
        rowContainer.setLayoutParams(containerParams);

        // buildItems calls configureSizes itself. The extra call on the next line makes a fresh
        // divider and marginParams, and those are the ones attached below.
        buildItems(landscape);

        configureSizes(landscape);
        divider.setLayoutParams(marginParams);
        // qrParams is the object the QR image already holds; it is updated in place and set again
        // so the new size is applied.
        qrParams.width = qrSize;
        qrParams.height = qrSize;
        qrParams.topMargin = itemSpacing * 2;
        qrImageView.setLayoutParams(qrParams);
        contentLayout.setLayoutParams(LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                itemSpacing, itemSpacing, itemSpacing, itemSpacing));

        contentLayout.addView(rowContainer);
        contentLayout.addView(divider);
        contentLayout.addView(qrContainer);
        // Assumes the header is child 0 and the content layout child 1; the content is detached
        // and re-added at the same slot with its new params.
        removeViewAt(1);
        addView(contentLayout, 1);
    }

    /**
     * 构造选项网格
     * @param isLandscape
     */
    private void buildItems(boolean isLandscape) {
        configureSizes(isLandscape);
        // One cell per icon name. thirdPartyLoginNames must have at least as many entries, since
        // the label and the click name are read at the same index.
        for (int i = 0; i < AppConstants.shareIconNames.length; i++) {
            LinearLayout itemContainer = new LinearLayout(context);
            // The cell width is the icon plus its left and right spacing, matching the horizontal
            // margins in itemParams.
            itemContainer.setLayoutParams(LayoutParamsFactory.createLinearParams(itemWidth + itemSpacing * 2, LayoutParams.WRAP_CONTENT));
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            
            ImageView imageView = ImageViewFactory.createImageView(context, AppConstants.shareIconNames[i], LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(itemParams);
            TextView labelView = TextFactory.createTextView(context, AppConstants.thirdPartyLoginNames[i], AppConstants.black, AppConstants.titleSize, LayoutParams.MATCH_PARENT);
            LayoutParams textParams = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0, 0, itemSpacing);
            labelView.setGravity(Gravity.CENTER_HORIZONTAL);
            labelView.setLayoutParams(textParams);
            itemContainer.addView(imageView);
            itemContainer.addView(labelView);
            itemContainer.setOnClickListener(new GridItemClickListener(this, i));

            //当前状态为第一个item，则创建一个新行
            if (i == 0) {
                // The first cell always opens row 0.
                currentRow = new LinearLayout(context);
                currentRow.setLayoutParams(rowParams);
                currentRow.addView(itemContainer);
                rowContainer.addView(currentRow, i / columnCount);
            } else {
                //如果当前行未满，则放在同一行
                if (currentRow.getChildCount() != columnCount) {
                    currentRow.addView(itemContainer);
                } else {
                    //否则，则创建一个新行，再添加
                    currentRow = new LinearLayout(context);
                    currentRow.setLayoutParams(rowParams);
                    currentRow.addView(itemContainer);
                    // Rows fill to columnCount, then a new one starts. With 4 columns and 9 icons,
                    // cells 0–3 go to row 0. Cell 4 finds the row full and starts row 1 at index
                    // 4/4 = 1, and cell 8 starts row 2. New rows start only at multiples of
                    // columnCount, so i / columnCount equals the number of rows already present.
                    rowContainer.addView(currentRow, i / columnCount);
                }
            }
        }

    }

    /**
     * 设置点击监听
     * @param listener
     */
	public final void setItemClickListener(ItemClickListener listener) {
		// Replacing the listener affects every cell at once, since each cell's listener reads this
		// field on each click.
		this.itemClickListener = listener;
	}
}

/*
 * Creates thin grey divider views whose sizes come from Dimens values converted from dp to pixels.
 * Each method builds a bare View, attaches layout params from LayoutParamsFactory and fills it
 * with a solid colour. The variants with RelativeLayout params add ALIGN_PARENT_BOTTOM, which only
 * takes effect when the view is added to a RelativeLayout. The LinearLayout variants expect a
 * LinearLayout parent.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.util.UiUtils;

//工厂类：分割线
public final class DividerFactory {
    //创建竖直方向上的分割线
    public static View createVerticalDivider(Context context) {
        View divider = new View(context);
        // The width is Dimens.scale dp in pixels and the height is -1 (MATCH_PARENT), so the line
        // spans the parent's full height while pinned to its bottom.
        divider.setLayoutParams(LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(context, Dimens.scale), -1, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM}));
        divider.setBackgroundColor(Colors.lightGray);

        return divider;
    }

    //创建水平方向上的分割线
    public static View createDivider(Context context) {
        View divider = new View(context);
        // A width of -1 (MATCH_PARENT) spans the parent, and the height is Dimens.iconSize dp
        // converted to pixels.
        divider.setLayoutParams(LayoutParamsFactory.createLinearParams(-1, UiUtils.dpToPx(context, Dimens.iconSize)));
        divider.setBackgroundColor(Colors.lightGray);

        return divider;
    }

    //创建填充模式下的分割线
    public static View createFlexibleDivider(Context context) {
        View flexible = new View(context);
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(-1, -1);
        // Weight 1 makes the view take the space left over in its LinearLayout parent, so it
        // stretches instead of keeping a fixed size.
        params.weight = 1.0F;
        flexible.setLayoutParams(params);
        flexible.setBackgroundColor(Colors.lightGray);
        return flexible;
    }

    //创建内嵌分割线
    public static View createInsetDivider(Context context) {
        // Full width, Dimens.scale dp high and aligned to the parent's bottom. The params are
        // built before the view exists, and this order has no effect on the result.
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelativeParams(-1, UiUtils.dpToPx(context, Dimens.scale), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        View inset = new View(context);
        inset.setLayoutParams(params);
        inset.setBackgroundColor(Colors.lightGray);

        return inset;
    }

    //创建内嵌分割线(半屏模式)
    public static View createHalfInsetDivider(Context context) {
        View divider = new View(context);
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelativeParams(-1, UiUtils.dpToPx(context, Dimens.scale), new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        divider.setLayoutParams(params);
        // Same geometry as createInsetDivider; only the colour differs, mediumGray instead of
        // lightGray.
        divider.setBackgroundColor(Colors.mediumGray);

        return divider;
    }
}

/*
 * Builds a horizontal row of three text views at body size: a fixed label followed by a colon, the
 * given code, and the total prefixed by a slash, each in its own colour. Callers reach the code
 * and total views through the getters to change them after construction.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Row showing a label, a count and its total.
 */
public final class CodeCountView extends LinearLayout {

    private TextView codeText;
    private TextView countText;

    public CodeCountView(Context context, String code, String totalCount) {
        super(context);

        // The narrowGap dp value becomes the top and bottom margin. The row fills its parent in
        // both directions unless a parent replaces these params.
        int gap = UiUtils.dpToPx(context, AppConstants.narrowGap);
        this.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, gap, 0, gap));
        setOrientation(LinearLayout.HORIZONTAL);

        TextView labelText = TextFactory.createTextView(context,
                AppConstants.remainingCountLabel + ": ", AppConstants.black, AppConstants.bodySize, -1);
        codeText = TextFactory.createTextView(context,
                code, AppConstants.mediumGray, AppConstants.bodySize, -1);
        countText = TextFactory.createTextView(context,
                "/" + totalCount, AppConstants.mutedGray, AppConstants.bodySize, -1);

        addView(labelText);
        addView(codeText);
        addView(countText);
    }

    public TextView getCodeText() {
        return codeText;
    }

    /**
     * This text starts with the slash, so a caller that sets new text must add the slash again.
     */
    public TextView getCountText() {
        return countText;
    }
}

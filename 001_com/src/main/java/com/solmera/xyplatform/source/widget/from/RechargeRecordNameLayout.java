/*
 * Builds a fixed-height white horizontal row in code: three centered labels that split the width
 * equally, followed by a 9 dp image at the right end. Every constructor calls init after the
 * superclass constructor, and init creates, lays out and adds all children, so no XML children
 * shape the row.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Horizontal row of three centered labels followed by a small image.
 */
@SuppressLint("NewApi")
public class RechargeRecordNameLayout extends LinearLayout {
    /**
     * Half the tiny gap in pixels, truncated by integer division, so halfSpacing*2 falls one pixel
     * short of spacing when the gap is odd: 7 px gives 3 and 6.
     */
    private int halfSpacing;
    private int spacing;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;

    public RechargeRecordNameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RechargeRecordNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RechargeRecordNameLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        halfSpacing = UiUtils.dpToPx(context, Dimens.gapTiny) / 2;
        spacing = UiUtils.dpToPx(context, Dimens.gapTiny);
        // The row fills the parent's width, and its height is the small-corner dimension converted
        // to pixels.
        LayoutParams params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.cornerSmall));
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(Colors.white);

        firstLabel = TextFactory.createTextView(context, AppStrings.labelFirst, Colors.steel, TextSizes.textNormal, Colors.white);
        secondLabel = TextFactory.createTextView(context, AppStrings.labelSecond, Colors.steel, TextSizes.textNormal, Colors.white);
        thirdLabel = TextFactory.createTextView(context, AppStrings.labelThird, Colors.steel, TextSizes.textNormal, Colors.white);
        ImageView imageView = new ImageView(context);
        // The image is 9 by 9 dp, and its four spacing values are built from the same tiny gap.
        LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context,9), UiUtils.dpToPx(context,9),UiUtils.dpToPx(context,Dimens.gapTiny)/2, spacing, halfSpacing*2, spacing);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        // All three labels share this one params object, so any later change to it moves all of
        // them. Equal weight over equal MATCH_PARENT widths gives each label the same share of the
        // space the image leaves.
        LayoutParams layoutParams2 = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, halfSpacing*2, spacing, halfSpacing*2, spacing);
        layoutParams2.weight = 1;
        layoutParams2.gravity = Gravity.CENTER;
        // setMargins replaces all four margins passed to the factory above and keeps only a 10 dp
        // top margin.
        layoutParams2.setMargins(0,UiUtils.dpToPx(context,10),0,0);


        firstLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        secondLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        thirdLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        firstLabel.setLayoutParams(layoutParams2);
        secondLabel.setLayoutParams(layoutParams2);
        thirdLabel.setLayoutParams(layoutParams2);

        // Add order sets the left-to-right order, which puts the image last.
        addView(firstLabel);
        addView(secondLabel);
        addView(thirdLabel);
        addView(imageView);
    }
}

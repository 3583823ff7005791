/*
 * Builds one list row for a gift, in three columns. The first is an icon chosen by index. The
 * second holds the gift name, a CodeCountView of the code and effective counts, and a formatted
 * end date. The third is an action button whose label depends on the gift's status. The row uses
 * AbsListView params, so it is meant to sit in an adapter-backed list. setButtonText and the
 * getters let the caller reach the button and the count row after construction.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ButtonFactory;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * Gift list item view with icon, name, code count, and claim button.
 */
@SuppressLint("NewApi")
public final class GiftItemView extends LinearLayout {

    private ImageView thumbnail;
    private TextView nameText;
    private TextView timeText;
    private CodeCountView codeView;
    private Button actionButton;

    public GiftItemView(Context context, GiftBean gift, int index) {
        super(context);

        // wideSize is the row height. The white inner container is scale dp shorter, so a strip of
        // the light row background shows below it.
        int wideSize = UiUtils.dpToPx(context, AppConstants.extraWideSize);
        int gap = UiUtils.dpToPx(context, AppConstants.narrowGap);

        this.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, wideSize));
        this.setBackgroundColor(AppConstants.lightBackground);

        LinearLayout bgContainer = new LinearLayout(context);
        bgContainer.setLayoutParams(LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, wideSize - UiUtils.dpToPx(context, AppConstants.scale)));
        bgContainer.setBackgroundColor(AppConstants.white);

        // The icon is wideSize minus three gaps on each side, with half of those three gaps as
        // margin on every side, so the icon plus its vertical margins equals wideSize. For
        // example, wideSize 80 and gap 8 give a 56 px icon with 12 px margins.
        LinearLayout.LayoutParams iconParams = LayoutParamsFactory.createMarginParams(
                wideSize - gap * 3, wideSize - gap * 3, gap * 3 / 2, gap * 3 / 2, gap * 3 / 2, gap * 3 / 2);
        // index picks the icon by wrapping over giftIconNames: index 7 with five names uses the
        // third name. A negative index gives a negative remainder, and the array access then
        // throws.
        thumbnail = ImageViewFactory.createImageView(context,
                AppConstants.giftIconNames[index % AppConstants.giftIconNames.length], -1);
        thumbnail.setLayoutParams(iconParams);

        LinearLayout infoLayout = new LinearLayout(context);
        LinearLayout.LayoutParams infoParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, gap, 0, gap);
        // Weight 1 gives the text column the width left over after the icon and the button.
        infoParams.weight = 1.0f;
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        nameText = TextFactory.createTextView(context,
                gift.getName(), AppConstants.black, AppConstants.titleSize, -1);
        // codenum fills the code slot and effectivenum fills the total after the slash.
        codeView = new CodeCountView(context,
                gift.getCodenum(), gift.getEffectivenum());
        // A null or non-numeric end date leaves the date text blank.
        long endTs = 0;
        String formattedEnd = "";
        try {
            endTs = Long.parseLong(gift.getEnddate());
            formattedEnd = DateUtils.formatDateDash(endTs);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        timeText = TextFactory.createTextView(context,
                AppConstants.deadlineLabel + ": " + formattedEnd, AppConstants.gray2, AppConstants.bodySize, -1);
        // Single-line text with an end ellipsis stops long names and dates from wrapping inside
        // the fixed-height row.
        nameText.setSingleLine();
        nameText.setEllipsize(TruncateAt.END);
        timeText.setSingleLine();
        timeText.setEllipsize(TruncateAt.END);

        // One params object is shared by timeText and codeView, so a later change to it affects
        // both. For codeView it replaces the margins that CodeCountView set itself.
        LinearLayout.LayoutParams subtitleParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, gap / 2, 0, 0);
        timeText.setLayoutParams(subtitleParams);
        codeView.setLayoutParams(subtitleParams);
        timeText.setLayoutParams(subtitleParams);

        infoLayout.addView(nameText);
        infoLayout.addView(codeView);
        infoLayout.addView(timeText);

        // Status 1 shows viewLabel, and every other value shows claimLabel.
        String btnTxt = gift.getStatus() == 1 ? AppConstants.viewLabel : AppConstants.claimLabel;

        actionButton = ButtonFactory.createButton(context, -1,
                btnTxt, AppConstants.white, AppConstants.titleSize);

        StateListDrawable btnBg = StateDrawableFactory.createStateDrawableWithStroke(
                context, AppConstants.primaryBlue, AppConstants.royalBlue, 180, 180, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(actionButton, btnBg);

        LinearLayout.LayoutParams buttonParams = LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gap, 0, gap, 0);
        actionButton.setPadding(gap, gap / 2, gap, gap / 2);
        actionButton.setLayoutParams(buttonParams);
        // buttonParams is the same object already attached to the button, so setting its gravity
        // after setLayoutParams still applies at the next layout.
        buttonParams.gravity = Gravity.CENTER;
        actionButton.setGravity(Gravity.CENTER);

        // This full-height container gives the button its own column at the row's end. The CENTER
        // gravity in buttonParams centres the button vertically within it.
        LinearLayout buttonContainer = new LinearLayout(context);
        buttonContainer.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
        buttonContainer.addView(actionButton);

        bgContainer.addView(thumbnail);
        bgContainer.addView(infoLayout);
        bgContainer.addView(buttonContainer);
        this.addView(bgContainer);
    }

    /**
     * Replaces the label chosen from the gift's status in the constructor.
     */
    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public Button getActionButton() {
        return actionButton;
    }

    public CodeCountView getCodeView() {
        return codeView;
    }
}

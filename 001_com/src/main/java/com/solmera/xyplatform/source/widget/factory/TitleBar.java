/*
 * A white RelativeLayout bar, one button height tall, that holds a return icon on the left, a
 * centred title, a hidden action label, a close icon on the right and a divider. Both icons send
 * their clicks to onClick, which tells them apart by their fixed ids. Return either finishes the
 * hosting Activity or, after disableExitOnReturn, calls the FilterListener. Close notifies the
 * SDK's exit-platform listener and the FilterListener, reports a logout event, then calls
 * ActivityStack.finishAll().
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;

//自定义控件: 标题栏
@SuppressLint("NewApi")
public final class TitleBar extends RelativeLayout implements View.OnClickListener {
    //返回按钮ID
    public static final int RETURN_BUTTON_ID = 5000000;
    //关闭按钮ID
    public static final int CLOSE_BUTTON_ID = 6000000;
    /**
     * The icon width and height in dp, converted to pixels for each icon, so both icons are 30 dp
     * squares.
     */
    private int margin = 30;
    private ImageView returnButton;
    private ImageView closeButton;
    //返回时是否直接结束当前Activity
    private boolean exitOnReturn = true;
    private TextView titleText;
    private TextView actionText;
    private View divider;

    /**
     * This is cast to Activity on return, so it must be an Activity whenever exitOnReturn is true,
     * or the tap throws ClassCastException.
     */
    private Context hostContext;

    /**
     * May stay null; onClick checks it before each call.
     */
    private FilterListener listener;

    public TitleBar(Context context, String title) {
        super(context);

        hostContext = context;

        // The height is Dimens.buttonHeight dp in pixels, and the width matches the parent.
        this.setLayoutParams(new RelativeLayout.LayoutParams(-1, UiUtils.dpToPx(context, Dimens.buttonHeight)));
        this.setBackgroundColor(Colors.white);

        // Used as both the left and right margin of the icons and the action label.
        int rightGap = UiUtils.dpToPx(context, Dimens.gapSmall);

        returnButton = ImageFactory.createImage(context, "return_button.png", RETURN_BUTTON_ID);
        closeButton = ImageFactory.createImage(context, "close_button.png", CLOSE_BUTTON_ID);
        titleText = TextFactory.createTextView(context, title, Colors.darkGray, TextSizes.textMedium, -1);
        actionText = TextFactory.createTextView(context, AppStrings.titleBarActionText, Colors.blue, TextSizes.textMedium, -1);

        RelativeLayout.LayoutParams returnButtonParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(context, margin), UiUtils.dpToPx(context, margin), new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT}, rightGap, 0, rightGap, 0);
        RelativeLayout.LayoutParams closeButtonParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(context, margin), UiUtils.dpToPx(context, margin), new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT}, rightGap, 0, rightGap, 0);
        // The action label takes the same left-aligned position and margins as the return icon, so
        // the two overlap whenever both are visible.
        RelativeLayout.LayoutParams actionTextParams = LayoutParamsFactory.createRelativeParams(-2, -2, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT}, rightGap, 0, rightGap, 0);
        RelativeLayout.LayoutParams titleTextParams = LayoutParamsFactory.createRuleParams(-2, -1, new int[]{RelativeLayout.CENTER_IN_PARENT});

        // 17 is Gravity.CENTER, which centres the text inside its own bounds.
        titleText.setGravity(17);
        returnButton.setLayoutParams(returnButtonParams);
        closeButton.setLayoutParams(closeButtonParams);
        titleText.setLayoutParams(titleTextParams);
        actionText.setLayoutParams(actionTextParams);
        actionText.setGravity(17);
        // Hidden until a caller makes it visible through getActionText.
        actionText.setVisibility(GONE);

        // The asset image set by ImageFactory stays as the icon's content. This state list sets
        // its background, which switches to the press image only while the icon is pressed and
        // enabled, since the normal path is passed for the other three states.
        StateListDrawable normalBackgroundDrawable = StateDrawableFactory.createStateDrawable(context,
                "return_button.png", "return_button_press.png", "return_button.png", "return_button.png");

        ResourceUtils.setViewBackground(returnButton, normalBackgroundDrawable);

        normalBackgroundDrawable = StateDrawableFactory.createStateDrawable(context,
                "close_button.png", "close_button_press.png", "close_button.png", "close_button.png");
        ResourceUtils.setViewBackground(closeButton, normalBackgroundDrawable);

        divider = DividerFactory.createAccentDivider(context);

        addView(returnButton);
        addView(actionText);
        addView(titleText);
        addView(closeButton);
        // Added last, so it draws over any child it overlaps.
        addView(divider);

        // Both clicks reach this bar's onClick, which dispatches on view id.
        returnButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case RETURN_BUTTON_ID:
                  //如果由自己处理返回事件的话
                  if (exitOnReturn) {
                      ((Activity)hostContext).finish();
                  } else if (listener != null) {
                      // Only reached after disableExitOnReturn; with no listener set, the tap does
                      // nothing.
                      listener.onFilterReturn();
                  }

                break;
            case CLOSE_BUTTON_ID:
                // Resets the flag, so the next return tap finishes the Activity again even after
                // disableExitOnReturn.
                exitOnReturn = true;
                //通知退出平台关闭事件
                if (XYSDKGames.getXyCallbackController().getExitPlatformListener() != null) {
                    // The SDK callback is optional and runs before the FilterListener.
                    XYSDKGames.getXyCallbackController().getExitPlatformListener().exitPlatfrom();
                }
                //不再判断exitOnReturn标志
                if (listener != null) {
                    listener.onFilterClose();
                }
                // The event is reported whether or not any listener is set.
                StatisticsManager.reportEvent("logout", "2");

                XYSDKGames.getXyActivityManager();
                // Runs last, after both listeners have been called.
                ActivityStack.finishAll();
                break;
        }
    }

    public final ImageView getCloseButton() {
        return closeButton;
    }

    public final ImageView getReturnButton() {
        return returnButton;
    }

    public final TextView getActionText() {
        return actionText;
    }

    public final void setActionText(String text) {
        actionText.setText(text);
    }

    public final void setTitle(String text) {
        titleText.setText(text);
    }

    //关闭退出事件
    public final void disableExitOnReturn() {
        // Stays in effect until the close button is tapped, which sets the flag back to true.
        exitOnReturn = false;
    }

    public final void setListener(FilterListener filterListener) {
        // null is allowed; onClick then skips the listener calls.
        listener = filterListener;
    }

    public final TextView getTitle() {
        return titleText;
    }

    /**
     * onFilterReturn fires only while exit-on-return is disabled; onFilterClose fires on every
     * close tap.
     */
    public interface FilterListener {
        public void onFilterReturn();
        public void onFilterClose();
    }
}

/*
 * Builds the find-password screen as a vertical stack: title bar, divider, account input, a hidden
 * row of three recovery options, a form panel, a flexible spacer, and a footer text row. The
 * constructor creates every child, calls applyLayout for the starting orientation, and wires the
 * four clickable parts to the FindPasswordListener. Callers then drive the screen through its
 * public methods: showHint reveals the form's title view, showOptions swaps the form for the
 * recovery row, and the setBind*State methods forward a state value to each option panel.
 * applyLayout can run again later to switch between portrait and landscape spacing.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.ActionPanel;
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.IconTextPanel;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

/**
 * 找回密码界面布局
 */
@SuppressLint("NewApi")
public final class FindPasswordLayout extends LinearLayout {
    /**
     * 标题指示行
     */
    private TitleBar titleBar;

    /**
     * 输入栏
     */
    private IconInput iconInput;

    /**
     * 绑定信息布局（包括绑定的手机、邮箱及密保）
     */
    private LinearLayout bindLayout;

    /**
     * 绑定手机信息
     */
    private IconTextPanel phonePanel;

    /**
     * 绑定邮箱信息
     */
    private IconTextPanel emailPanel;

    /**
     * 绑定密保问题信息
     */
    private IconTextPanel questionPanel;

    /**
     * 表单
     */
    private ActionPanel actionPanel;

    /**
     * 输入区域
     */
    private EditText inputField;

    /**
     * 输入提示
     */
    private TextView hintView;

    /**
     * 底部双文本行
     */
    private TwoTextRow footerRow;

    /**
     * 输入提示是否显示
     */
    private boolean hintShown;

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 间距
     */
    private int spacing;
    /**
     * Kept so applyLayout can convert dp to pixels after the constructor has returned.
     */
    private Context mContext;
    /**
     * These sizes are in dp and become pixels through UiUtils.dpToPx where they are used: 25 is
     * the recovery row's top margin, 30 the footer spacing, 20 and 5 the option margins, and 10
     * the portrait panel margin; maxInputLength is a character count, not dp.
     */
    private int bindTopMargin = 25;
    private int footerMargin = 30;
    private int maxInputLength = 20;
    private int portraitIconMargin = 20;
    private int landscapeIconMargin = 5;
    private int portraitPanelMargin = 10;

    /**
     * 事件绑定
     */
    FindPasswordListener mListener;

    /**
     * 接口
     */
    public interface FindPasswordListener {
        /**
         * 点击提交按钮时回调
         */
        public void onSubmitClick();

        /**
         * 点击绑定手机时回调
         */
        public void onPhoneClick();

        /**
         * 点击绑定邮箱时回调
         */
        public void onEmailClick();

        /**
         * 点击密保问题时回调
         */
        public void onQuestionClick();
    }

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param isPortait 是否为竖放
     */
    @SuppressWarnings("deprecation")
	public FindPasswordLayout(Context context, boolean isPortait) {
        super(context);
        mContext = context;
        setBackgroundColor(Colors.lightGray);
        setOrientation(LinearLayout.VERTICAL);
        // The screen fills its parent in both directions, which lets the weighted spacer below
        // take up the spare height.
        setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // 标题指示行
        titleBar = new TitleBar(context, AppStrings.findPasswordTitle);

        // 分割线
        View mDivider = DividerFactory.createDivider(context);

        // 账号输入行
        iconInput = new IconInput(context, "icon_account.png", AppStrings.accountHint);

        // 弹性分割线
        View mFlexibleDivider = DividerFactory.createFlexibleDivider(context);
        // The spacer gets weight 1, so the vertical LinearLayout gives it all leftover height and
        // the footer ends up at the bottom of the screen.
        android.widget.LinearLayout.LayoutParams params = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;// 长在整个屏幕占用的比例

        mFlexibleDivider.setLayoutParams(params);

        // 表单
        actionPanel = new ActionPanel(context, AppStrings.findPasswordPanelText, AppStrings.findPasswordPanelHint,
                isPortait, TextSizes.textSmall);
        // Stored in pixels because applyLayout reuses it for the footer margins; for example, at
        // density 2.0 this gives 60.
        spacing = UiUtils.dpToPx(context, footerMargin);
        footerRow = new TwoTextRow(context, Colors.lightGray, AppStrings.findPasswordFooterFirst, Colors.footerText,
                AppStrings.findPasswordFooterSecond, Colors.footerHighlight, TextSizes.textNormal, spacing, spacing,
                spacing, spacing);
        // The form panel's title view is reused as the input hint, so showHint works on a view
        // that lives inside actionPanel.
        hintView = actionPanel.getTitleView();
        submitButton = actionPanel.getConfirmButton();

        // 焦点变化时不同颜色的提交按钮
        StateListDrawable stateListDrawable = StateDrawableFactory
                .createStateDrawableWithStroke(context,
                        Colors.buttonNormal, Colors.buttonPressed,
                        180, 180,
                        0, 0, 0, 0);

        // The state drawable gives the confirm button one colour normally and another when
        // pressed, with 180 as both corner radii.
        ResourceUtils.setBackgroundCompat(submitButton, stateListDrawable);
        inputField = iconInput.getInput();
        // setFilters replaces the input's whole filter array, so any filter IconInput had set is
        // dropped; text typed or pasted past 20 characters is cut off.
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});// 限制输入长度

        // 开始不显示提示
        hintShown = false;
        // INVISIBLE rather than GONE keeps the hint's space reserved, so showing it later does not
        // shift the form.
        hintView.setVisibility(View.INVISIBLE);

        // 绑定信息
        bindLayout = new LinearLayout(context);
        phonePanel = new IconTextPanel(context, isPortait, 0, "find_password_by_bind_phone.png",
                "find_password_by_unbind_phone.png", AppStrings.findByPhone);// 绑定手机
        emailPanel = new IconTextPanel(context, isPortait, 1, "find_password_by_bind_email.png",
                "find_password_by_unbind_email.png", AppStrings.findByEmail);// 绑定邮箱
        questionPanel = new IconTextPanel(context, isPortait, 1, "find_password_by_bind_question.png",
                "find_password_by_unbind_question.png", AppStrings.findByQuestion);// 绑定密保问题

        bindLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Full width, height wraps the panels, and the only margin is a 25 dp gap above the row.
        LinearLayout.LayoutParams paramsOrdinary = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, UiUtils
                        .dpToPx(context, bindTopMargin), 0, 0);
        bindLayout.setLayoutParams(paramsOrdinary);

        // 选择图标
        if (isPortait) {
            // Portrait uses 20 dp on every side of each option and landscape uses 5 dp.
            paramsOrdinary = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(context, portraitIconMargin),
                    UiUtils.dpToPx(mContext, portraitIconMargin),
                    UiUtils.dpToPx(mContext, portraitIconMargin), UiUtils.dpToPx(mContext, portraitIconMargin));
        } else {
            paramsOrdinary = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(mContext, landscapeIconMargin),
                    UiUtils.dpToPx(mContext, landscapeIconMargin),
                    UiUtils.dpToPx(mContext, landscapeIconMargin), UiUtils.dpToPx(mContext, landscapeIconMargin));
        }

        paramsOrdinary.weight = 1;
        paramsOrdinary.gravity = Gravity.CENTER_HORIZONTAL;

        // The three panels share one params object, so a change to it affects all of them.
        phonePanel.setLayoutParams(paramsOrdinary);
        emailPanel.setLayoutParams(paramsOrdinary);
        questionPanel.setLayoutParams(paramsOrdinary);

        bindLayout.addView(phonePanel);
        bindLayout.addView(emailPanel);
        bindLayout.addView(questionPanel);

        // 初始时不显示绑定信息
        bindLayout.setVisibility(View.GONE);

        // Must run after the option panels, actionPanel and footerRow exist and spacing is set,
        // because applyLayout reads all of them.
        applyLayout(isPortait);

        // 将组建添加进窗口
        addView(titleBar);
        // The order of addView sets the vertical order on screen; the spacer must stay just before
        // the footer wrapper so the footer is pushed to the bottom.
        addView(mDivider);
        addView(iconInput);
        addView(bindLayout);
        addView(actionPanel);
        addView(mFlexibleDivider);

        LinearLayout.LayoutParams params2 = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // The footer row is wrapped in a full-width light-gray container, so applyLayout's
        // centred, wrap-content params for footerRow act inside this wrapper.
        LinearLayout tableView = new LinearLayout(context);

        tableView
                .setOrientation(LinearLayout.VERTICAL);

        tableView.setLayoutParams(params2);
        tableView.setBackgroundColor(Colors.lightGray);
        tableView.addView(footerRow);
        addView(tableView);

        /**
         * 手机绑定
         */
        phonePanel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click handler checks for a listener, so taps made before setListener is
                // called do nothing.
                if (mListener != null) {
                    mListener.onPhoneClick();
                }
            }
        });

        /**
         * 邮箱绑定
         */
        emailPanel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEmailClick();
                }
            }
        });

        /**
         * 问题绑定
         */
        questionPanel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onQuestionClick();
                }
            }
        });

        /**
         * 提交按钮
         */
        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSubmitClick();
                }
            }
        });

    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public final void setListener(FindPasswordListener listener) {
        // Replaces any earlier listener; passing null turns off all four callbacks.
        this.mListener = listener;
    }

    /**
     * 横竖放时动态布局UI
     *
     * @param portait 是否为竖放
     */
    public final void applyLayout(boolean portait) {
        // Rebuilds the option panels' params and sets their orientation flags, expands or
        // collapses the form panel, and resizes the footer margins for the given orientation.
        android.widget.LinearLayout.LayoutParams params;
        if (portait) {
            params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(mContext, portraitPanelMargin),
                    UiUtils.dpToPx(mContext, portraitPanelMargin),
                    UiUtils.dpToPx(mContext, portraitPanelMargin), UiUtils.dpToPx(mContext, portraitPanelMargin));
            // On small screens in portrait the option margins are dropped entirely, which leaves
            // more width for the three panels.
            if (DeviceHelper.isSmallScreen(mContext)) {
                params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }

        } else {
            // Only the landscape branch sets the panels to horizontal orientation.
            phonePanel.setOrientation(LinearLayout.HORIZONTAL);
            emailPanel.setOrientation(LinearLayout.HORIZONTAL);
            questionPanel.setOrientation(LinearLayout.HORIZONTAL);
            params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(mContext, landscapeIconMargin),
                    UiUtils.dpToPx(mContext, landscapeIconMargin),
                    UiUtils.dpToPx(mContext, landscapeIconMargin), UiUtils.dpToPx(mContext, landscapeIconMargin));
        }

        // With full width and equal weight 1 in the horizontal row, the three panels split the row
        // width into equal thirds.
        params.weight = 1;
        params.gravity = Gravity.CENTER_HORIZONTAL;

        phonePanel.setVertical(portait);
        emailPanel.setVertical(portait);
        questionPanel.setVertical(portait);

        phonePanel.setLayoutParams(params);
        emailPanel.setLayoutParams(params);
        questionPanel.setLayoutParams(params);
        actionPanel.setExpanded(portait);

        if (!portait) {
            params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, spacing, spacing, spacing, spacing);
        } else {
            // Portrait footer margins are a sixth of spacing, and integer division truncates; for
            // example, spacing 60 gives 10 on each side, while landscape uses the full 60.
            params = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, spacing / 6, spacing / 6, spacing / 6, spacing / 6);
            // Only the portrait branch touches the subtitle; it is set to GONE so it takes no
            // space.
            actionPanel.getSubtitleView().setVisibility(View.GONE);
        }

        params.gravity = Gravity.CENTER;
        footerRow.setLayoutParams(params);

    }

    /**
     * 显示输入提示
     */
    public final void showHint() {
        // Sets the flag and makes the form's title view visible; nothing here hides it again.
        hintShown = true;
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表单并显示绑定信息
     */
    public final void showOptions() {
        // The form panel is removed from layout with GONE and the recovery row is shown in its
        // place; no method here reverses this.
        actionPanel.setVisibility(View.GONE);
        bindLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 获取输入区域
     *
     * @return 输入区域
     */
    public final EditText getInputField() {
        // Returns the account EditText taken from iconInput, already capped at 20 characters.
        return inputField;
    }

    /**
     * 设置手机绑定状态
     *
     * @param state 绑定状态
     */
    public final void setBindPhoneState(int state) {
        // The value goes straight to IconTextPanel.setState, and that panel decides which of its
        // two images to show for it.
        phonePanel.setState(state);
    }

    /**
     * 设置邮箱绑定状态
     *
     * @param state 绑定状态
     */
    public final void setBindEmailState(int state) {
        emailPanel.setState(state);
    }

    /**
     * 设置密保问题绑定状态
     *
     * @param state 绑定状态
     */
    public final void setBindQuestionState(int state) {
        questionPanel.setState(state);
    }

    /**
     * 获取提交按钮
     *
     * @return 提交按钮
     */
    public final Button getSubmitButton() {
        return submitButton;
    }

    /**
     * 获取输入框
     *
     * @return 输入框
     */
    public final IconInput getIconInput() {
        return iconInput;
    }

    /**
     * 获取标题指示栏
     *
     * @return 持有的标题栏实例
     */
    public final TitleBar getTitleBar() {
        return titleBar;
    }
}

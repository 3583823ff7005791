/*
 * Builds a list row for one message from a MsgBean, using RelativeLayout rules keyed by fixed view
 * ids. A vertically centered block holds a small icon at the left, a top line with a type dot, the
 * title and the time, and the content text below that line. setMessage switches between two modes.
 * In edit mode the icon shows one of two preloaded drawables for checked or unchecked. Otherwise
 * the icon is hidden and the dot shows or hides by message type. The row's background shows as a
 * thin divider under the white container.
 */
package com.solmera.xyplatform.source.widget.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 消息UI
 */
@SuppressLint("NewApi")
public final class MessageItemView extends RelativeLayout {

    /**
     * The ids step by 1,000,000: 3,000,000; 4,000,000; 5,000,000; 6,000,000; 7,000,000. They are
     * static, so every row uses the same ids; RelativeLayout rules resolve them only among the
     * children of one parent.
     */
    public static int deleteIconId = 3000000, typeIndicatorId = deleteIconId + 1000000, timeId = typeIndicatorId + 1000000, titleId = timeId + 1000000, layoutId = titleId + 1000000;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 时间
     */
    private TextView timeView;
    /**
     * 消息
     */
    private TextView contentView;
    /**
     * 选择时的图标
     */
    private ImageView checkIcon;
    /**
     * 未选中时的图标
     */
    private Drawable uncheckedDrawable;
    /**
     * 选中时的图标
     */
    private Drawable checkedDrawable;
    /**
     * 圆形消息类型标识View，仅在消息类型为0时显示
     */
    private View typeIndicator;
    /**
     * 图标与标识的默认尺寸
     */
    private int iconSize = 26, drawableSize = 180, typeSize = 10, iconPadding = 5;

    /**
     * 消息UI
     *
     * @param context
     *            上下文
     * @param module
     *            消息模型
     */
    public MessageItemView(Context context, MsgBean module) {
        super(context);

        // 加载布局，并设定其属性
        Context cxt = this.getContext();
        android.widget.AbsListView.LayoutParams rowParams =
                new android.widget.AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(cxt, Dimens.listRowHeight));
        this.setLayoutParams(rowParams);
        this.setBackgroundColor(Colors.paleBlueGray);
        // 消息区域
        RelativeLayout container = new RelativeLayout(cxt);
        // The container height is the row height minus dp(scale), leaving a strip of the row's
        // pale background visible as a divider.
        LinearLayout.LayoutParams cParams =
                LayoutParamsFactory.createLinearParams(
                        LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(cxt, Dimens.listRowHeight)
                                - UiUtils.dpToPx(cxt, Dimens.scale));
        container.setLayoutParams(cParams);
        container.setBackgroundColor(Colors.white);
        container.setGravity(Gravity.CENTER_VERTICAL);

        // 消息区域
        RelativeLayout sysMsgLayout = new RelativeLayout(cxt);
        RelativeLayout.LayoutParams pLayoutParams =
                LayoutParamsFactory.createRelativeParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        new int[] { RelativeLayout.CENTER_VERTICAL });
        sysMsgLayout.setLayoutParams(pLayoutParams);

        // 初始化一些常量
        int padding = (int) UiUtils.dpToPx(cxt, Dimens.inset);
        // Integer division halves the pixel value after conversion, so 7 px becomes 3 px.
        int smallPadding = (int) UiUtils.dpToPx(cxt, Dimens.radius) / 2;

        // 预加载未选中和选中图标
        uncheckedDrawable =
                ResourceUtils.loadAssetDrawable(cxt, "icon_msg_normal.png");
        checkedDrawable =
                ResourceUtils.loadAssetDrawable(cxt, "icon_msg_select.png");
        checkIcon =
                ImageFactory.createImage(cxt, "icon_msg_delete_normal.png",
                        -1);

        // 消息和时间
        titleView =
                TextFactory.createTextView(cxt, module.getTitle(), Colors.black,
                        TextSizes.textMedium, -1);
        contentView =
                TextFactory.createTextView(cxt, module.getContent(), Colors.steel,
                        TextSizes.textSmall, -1);
        timeView =
                TextFactory.createTextView(cxt, module.getTime(), Colors.slateGray, TextSizes.textSmall,
                        -1);

        // 配置单行方式，超出部分使用截字
        titleView.setSingleLine(true);
        contentView.setSingleLine(true);
        titleView.setEllipsize(TruncateAt.END);
        contentView.setEllipsize(TruncateAt.END);

        // The icon is an iconSize-dp square, pinned to the left and centered vertically. Its 5 px
        // padding on each side shrinks the drawn image inside that square.
        android.widget.RelativeLayout.LayoutParams checkParams = LayoutParamsFactory.createRelativeParams(UiUtils.dpToPx(cxt, (float) iconSize), UiUtils.dpToPx(cxt, (float) iconSize), new int[] {
                        RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT},
                UiUtils.dpToPx(cxt, Dimens.gapTiny), smallPadding,
                UiUtils.dpToPx(cxt, Dimens.gapTiny), smallPadding);

        checkIcon.setLayoutParams(checkParams);
        checkIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // This id is what the content line refers to with RIGHT_OF.
        checkIcon.setId(deleteIconId);
        sysMsgLayout.addView(checkIcon);



        typeIndicator = new View(cxt);
        // The same blue is passed for both state colors and both stroke colors, so the dot looks
        // the same in every state.
        StateListDrawable drawable =
                StateDrawableFactory.createStateDrawableWithStroke(cxt,
                        Colors.dodgerBlue, Colors.dodgerBlue, drawableSize, drawableSize, 2, 2,
                        Colors.dodgerBlue, Colors.dodgerBlue);

        ResourceUtils.setBackgroundCompat(typeIndicator, drawable);
        // The dot is a typeSize-dp square, centered in the top line and aligned to its left edge,
        // with horizontal margins of gapTiny + 8 dp.
        android.widget.RelativeLayout.LayoutParams indicatorParams =
                LayoutParamsFactory.createRelativeParams(
                        UiUtils.dpToPx(cxt, (float) typeSize), UiUtils.dpToPx(cxt, (float) typeSize),
                        new int[] { RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_LEFT },
                        UiUtils.dpToPx(cxt, Dimens.gapTiny + 8), 0,
                        UiUtils.dpToPx(cxt, Dimens.gapTiny+8), 0);

        typeIndicator.setLayoutParams(indicatorParams);
        typeIndicator.setId(typeIndicatorId);




        // mm is the top line holding the dot, the title and the time, aligned to the top of the
        // message block.
        RelativeLayout mm = new RelativeLayout(cxt);
        android.widget.RelativeLayout.LayoutParams mp = LayoutParamsFactory.createRelativeParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.ALIGN_PARENT_TOP });
        mm.setLayoutParams(mp);
        sysMsgLayout.addView(mm);
        // Rules look up ids only at layout time, so setting the id after addView still lets the
        // content line use BELOW with layoutId.
        mm.setId(layoutId);

        mm.addView(typeIndicator);

        RelativeLayout.LayoutParams titleP =
                LayoutParamsFactory.createRelativeParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, null, padding, 0,
                        padding, 0);
        RelativeLayout.LayoutParams contentP =
                LayoutParamsFactory.createRelativeParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, null, padding, 0,
                        padding, 0);
        // The time sits at the right end of the top line and is centered in it.
        RelativeLayout.LayoutParams timeP = LayoutParamsFactory.createRelativeParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                new int[] { RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_IN_PARENT }, padding, 0,
                padding, 0);
        timeView.setLayoutParams(timeP);

        mm.addView(timeView);
        timeView.setId(timeId);
        titleP.addRule(RelativeLayout.RIGHT_OF, deleteIconId);
        titleP.addRule(RelativeLayout.RIGHT_OF, typeIndicatorId);
        // timeView.getId() returns timeId only because setId ran just above. If the order were
        // reversed, this rule would get View.NO_ID.
        titleP.addRule(RelativeLayout.LEFT_OF, timeView.getId());
        titleView.setLayoutParams(titleP);

        mm.addView(titleView);
        titleView.setId(titleId);
        // The content goes below the top line through its layoutId and right of the icon through
        // deleteIconId; both are siblings in sysMsgLayout.
        contentP.addRule(RelativeLayout.BELOW, mm.getId());
        contentP.addRule(RelativeLayout.RIGHT_OF, deleteIconId);
        contentView.setLayoutParams(contentP);
        sysMsgLayout.addView(contentView);
        container.addView(sysMsgLayout);

        // 消息和内容已经添加完成，现在组装所有UI
        this.addView(container);
    }

    /**
     * 设置消息模型
     * @param msgModule 消息模型对象
     */
    public void setMessage(MsgBean msgModule) {
        // msgModule must not be null. isEditable decides the mode: false hides the icon and shows
        // the dot, true does the reverse.
        if (!msgModule.isEditable()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
            // sideways when the mode changes.
            checkIcon.setVisibility(View.INVISIBLE);
            typeIndicator.setVisibility(View.VISIBLE);
            typeIndicator.setVisibility(msgModule.getType() == 0 ?
                    View.VISIBLE : View.INVISIBLE);
        } else {
            checkIcon.setVisibility(View.VISIBLE);
            typeIndicator.setVisibility(View.INVISIBLE);
            // Each call chooses the drawable from the model's checked flag, so a reused row always
            // shows the current selection.
            checkIcon.setImageDrawable(msgModule.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }


    /**
     * 获取标题控件
     *
     * @return 标题控件
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 获取时间控件
     *
     * @return 时间控件
     */
    public TextView getTimeView() {
        return timeView;
    }

    /**
     * 获取消息控件
     *
     * @return 消息控件
     */
    public TextView getContentView() {
        return contentView;
    }
}

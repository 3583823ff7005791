/*
 * Builds a list row for one product record. A white container holds a weighted column with the
 * title and the formatted creation time, then a right column with a signed amount: "+" in green
 * for a received record and "-" in steel otherwise. setRecord rewrites the title, the amount with
 * its sign and color, and the time using the same rules as the constructor. The row's pale
 * background shows as a thin strip below the shorter container.
 */
package com.solmera.xyplatform.source.widget.item;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.ProductRecord;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

public final class RecordItemView extends LinearLayout {
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 时间信息
     */
    private TextView timeView;
    /**
     * 加载网络图片的控件
     */
    private HttpImageView imageView;
    /**
     * 默认图标
     */
    private ImageView placeholderIcon;

    /**
     * 数量
     */
    private TextView numberView;

    /**
     * 记录item,显示标题 数量 时间
     *
     * @param context
     *            上下文
     * @param module
     *            记录
     */
    public RecordItemView(Context context,final ProductRecord.RecordModel module) {
        super(context);
        Context cxt = this.getContext();

        // 此初始化内容若要重复则添加成全局常量
        int margin = UiUtils.dpToPx(cxt, Dimens.margin);
        // Unlike the gift row, the height comes straight from Dimens.listRowHeight.
        int listRowHeight =
                UiUtils.dpToPx(cxt, Dimens.listRowHeight);
        int padding = UiUtils.dpToPx(cxt, Dimens.padding);

        // 参数重置并加载参数值，加载最外层背景
        AbsListView.LayoutParams lparams =
                new AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT, listRowHeight);
        setLayoutParams(lparams);
        setBackgroundColor(Colors.paleBlueGray);

        // 加载最外层背景
        LinearLayout container = new LinearLayout(cxt);
        // The container is dp(scale) shorter than the row, which leaves a pale strip at the bottom
        // as a divider.
        container
                .setLayoutParams(LayoutParamsFactory
                        .createLinearParams(
                                LayoutParams.MATCH_PARENT,
                                listRowHeight
                                        - UiUtils
                                        .dpToPx(cxt, Dimens.scale)));
        container.setBackgroundColor(Colors.white);

        // 初始化图像参数
        RelativeLayout.LayoutParams rlayoutParams =
                LayoutParamsFactory
                        .createRuleParams(listRowHeight,
                                listRowHeight, null);
        imageView = new HttpImageView(cxt);
        imageView.setLayoutParams(rlayoutParams);
        placeholderIcon = ImageFactory.createImage(cxt, "gift_default.png",
                -1);
        placeholderIcon.setLayoutParams(rlayoutParams);

        // 图片显示区域（未加入布局）
        LayoutParams llp =
                LayoutParamsFactory.createMarginParams(listRowHeight
                                - 2 * margin, listRowHeight - 2 * margin,
                        padding, margin, padding, margin);
        RelativeLayout imgW = new RelativeLayout(cxt);
        imgW.setLayoutParams(llp);
        imgW.addView(imageView);
        imgW.addView(placeholderIcon);

        // 标题和时间区域
        LinearLayout metaData = new LinearLayout(cxt);
        LinearLayout.LayoutParams leftlp =
                LayoutParamsFactory.createLinearParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        // With weight 1 the text column takes the width that the amount column leaves.
        leftlp.weight = 1.0f;

        metaData.setPadding(margin,0,0,0);
        // Left padding of margin keeps the text off the edge, and center-vertical gravity centers
        // the title and time as a pair within the row height.
        metaData.setGravity(Gravity.CENTER_VERTICAL);

        metaData.setLayoutParams(leftlp);
        metaData.setOrientation(LinearLayout.VERTICAL);

        // 标题和时间
        titleView = TextFactory.createTextView(cxt, module.getTitle(), Colors.black,
                TextSizes.textLarge, -1);
        // The creation time is formatted with the pattern shown, including its leading and
        // trailing spaces. setRecord uses the same pattern, so both paths show the same format.
        timeView = TextFactory.createTextView(cxt,  DateUtils.formatUnixTime(module.getCtime()," yyyy-MM-dd HH:mm:ss "),
                Colors.captionGray, TextSizes.textMedium,
                -1);
        timeView.setSingleLine();
        titleView.setEllipsize(TruncateAt.END);
        llp =
                LayoutParamsFactory.createMarginParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        timeView.setLayoutParams(llp);

        metaData.addView(titleView);
        metaData.addView(timeView);

        // 数量
        numberView = TextFactory.createTextView(cxt,
                (module.isReceive() ? "+" : "-") + module.getNum(),
                module.isReceive() ? Colors.successGreen : Colors.steel,
                TextSizes.textLarge, -1);


        LayoutParams layoutParams =
                LayoutParamsFactory.createMarginParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, padding, 0, padding, 0);
        numberView.setPadding(padding, padding / 2, padding, padding / 2);
        numberView.setLayoutParams(layoutParams);
        // Gravity is set on the params object the amount view already holds, so it applies at the
        // next layout and centers the amount vertically in the full-height right column.
        layoutParams.gravity = Gravity.CENTER;
        numberView.setGravity(Gravity.CENTER);

        // 数量的Layout
        LinearLayout rightLayout = new LinearLayout(cxt);
        // The column is as wide as the amount and as tall as the row, which lets the amount be
        // centered vertically.
        rightLayout.setLayoutParams(LayoutParamsFactory.createMarginParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
        rightLayout.addView(numberView);

        // 组装UI
        container.addView(metaData);
        container.addView(rightLayout);
        addView(container);
    }

    /**
     * model must not be null. The texts and the color are all rewritten on every call, so a reused
     * row keeps nothing from the record it showed before.
     */
    public void setRecord(ProductRecord.RecordModel model){
        titleView.setText(model.getTitle());
        String pluse = "+";
        String minues = "-";
        if(!model.isReceive()){
            numberView.setTextColor(Colors.steel);
            numberView.setText(minues+model.getNum());
        }else {
            numberView.setTextColor(Colors.successGreen);
            numberView.setText(pluse+model.getNum());
        }
        // This uses the same formatter and pattern as the constructor, so an updated row shows the
        // time exactly as a new one would.
        timeView.setText(DateUtils.formatUnixTime(model.getCtime()," yyyy-MM-dd HH:mm:ss "));
    }



}

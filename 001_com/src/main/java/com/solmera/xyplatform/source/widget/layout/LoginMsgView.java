/*
 * Builds a square login-notice panel sized from the screen width, and layers a background image, a
 * remote image, an optional text block and a close-button image. The bean's type picks the
 * content. Type 4 shows the title and shortened content text. Other types show the image loaded
 * from the bean's url, and the panel stays hidden until most of that image has arrived. Taps are
 * resolved in onTouchEvent, which tests the ACTION_UP point against two fixed regions scaled from
 * a 600-unit design and reports hits to the listener set through setListener.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.HoverManager;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.LoginMsgBean;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.from.FormField;
import com.volley.Response;
import com.volley.ui.VolleyImageOptions;

/**
 * 功能:登陆公告
 */
@SuppressLint("NewApi")
public final class LoginMsgView extends RelativeLayout {

    /**
     * 登陆公告按钮监听器:登陆公告按钮监听器
     */
    public interface LoginMsgListener {

        /**
         * 关闭按钮点击事件
         */
        public void onCloseClick();

        /**
         * 详情按钮点击事件
         *
         * @param bean 传递ContentUrl
         */
        public void onContentClick(final LoginMsgBean bean);
    }

    /**
     * 公告信息
     */
    private LoginMsgBean msgBean;

    /**
     * 是否为文字类型
     */
    private boolean isTextType = false;

    /**
     * 网络图片
     */
    private HttpImageView netImage;

    /**
     * 面板按钮
     */
    private ImageView buttonImage;

    /**
     * 点击事件监听器
     */
    LoginMsgListener listener;

    /**
     * 文本布局
     */
    private RelativeLayout textLayout;

    //--------------布局的尺寸相关数值--------------//
    /**
     * 设计图的基准尺寸，按照此尺寸做适配
     */
    private int designWidth = 600;
    /**
     * 外层布局参数
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * 控件的宽度
     */
    private int viewWidth;
    /**
     * 控件的高度
     */
    private int viewHeight;
    /**
     * 边距
     */
    private int padding;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param bean    bean
     */
    public LoginMsgView(final Context context, final LoginMsgBean bean) {
        super(context);

        // Type 4 marks a text notice. isTextType decides whether the text block is built at all,
        // and the visibility step further down relies on that block existing.
        if (bean.getType() == 4) {
            isTextType = true;
        }

        msgBean = bean;

        // The context must be an Activity, or this cast throws ClassCastException. In landscape
        // only half the screen width is used as the base.
        int width = UiUtils.getScreenWidth((Activity) context);
        boolean landscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        if (landscape) {
            width = width / 2;
        }

        //--控件的尺寸与屏幕自适应
        padding = UiUtils.dpToPx(context, Dimens.gapTiny);
        int maxWidth = UiUtils.dpToPx(context, 450);//最大的宽度不要超过450dp。
        // The width is capped at maxWidth, and below the cap it takes three quarters of the base.
        // For example, with a base of 1080 px and maxWidth at 1350 px, viewWidth is 1080 * 3 / 4 =
        // 810. Any base above maxWidth yields maxWidth itself, not three quarters of it.
        if(width > maxWidth){
            viewWidth = maxWidth;
        }else{
            viewWidth = width * 3 / 4;
        }
        // The panel is always square, so vertical offsets below are scaled by designWidth just
        // like horizontal ones.
        viewHeight = viewWidth;
        layoutParams = LayoutParamsFactory.createParams(viewWidth,viewHeight);
        this.setLayoutParams(layoutParams);
        this.setPadding(padding,padding, padding, padding);

        //--背景图片
        ImageView bgImage = ImageFactory.createImage(context, "login_msg_bg.png", -1);

        //--关闭按钮
        buttonImage = ImageFactory.createImage(context, "login_msg_button.png", -1);

        //--画面区
        netImage = new HttpImageView(context);

        // The same params object goes to both the background and the close-button image, so both
        // cover the whole panel, and editing the object later would change both.
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRuleParams(
                viewWidth, viewHeight, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        bgImage.setLayoutParams(params);
        buttonImage.setLayoutParams(params);

        // The remote image takes 534 of the 600 design units and is centred. With viewWidth 810 it
        // is 810 * 534 / 600 = 720 px square.
        RelativeLayout.LayoutParams params2 = LayoutParamsFactory.createRuleParams(
                viewWidth * 534 / designWidth, viewHeight * 534 / designWidth,
                new int[]{RelativeLayout.CENTER_IN_PARENT});
        netImage.setLayoutParams(params2);
        netImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // Add order sets drawing order: background first, then the remote image, then the text
        // block, with the close button added last so it sits on top.
        addView(bgImage);
        addView(netImage);

        //--文本
        if (isTextType) {
            textLayout = new RelativeLayout(context);

            RelativeLayout.LayoutParams params0 = LayoutParamsFactory.createRuleParams(
                    viewWidth, viewHeight, null);

            textLayout.setLayoutParams(params0);

            //标题
            TextView textView = TextFactory.createTextView(context, bean.getTitle(), Colors.black, TextSizes.textSmall, -1);

            String content = "";

            //内容过长截取
            if (!StringUtils.isEmpty(bean.getContent())) {
                content = bean.getContent();

                // Content longer than 50 characters is cut to its first 50 plus an ellipsis, so an
                // 80-character text becomes 53 characters. Shorter text is kept whole.
                if (content.length() > 50) {
                    content = content.substring(0, 50);
                    content += "...";
                }
            } else {
                // Empty or null content is passed on unchanged.
                content = bean.getContent();
            }

            //内容
            TextView textView2 = TextFactory.createTextView(context, content,
                    Colors.dimGray, TextSizes.textTiny, -1);

            FormField field = new FormField(context);

            //标题位置
            RelativeLayout.LayoutParams params3 = LayoutParamsFactory.createRuleParams(-2, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP});
            // Top margins of 126, 180 and 210 design units stack the title, the field and the
            // content. At viewHeight 810 they are 170, 243 and 283 px.
            params3.setMargins(0, viewHeight * 126 / designWidth, 0, 0);
            textView.setLayoutParams(params3);

            //标题与内容之间控件的位置
            RelativeLayout.LayoutParams params4 = LayoutParamsFactory.createRuleParams(viewWidth * 2 / 3, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP});
            params4.setMargins(0, viewHeight * 180 / designWidth, 0, 0);
            field.setLayoutParams(params4);

            //内容位置
            RelativeLayout.LayoutParams params5 = LayoutParamsFactory.createRuleParams(viewWidth * 2 / 3, -2, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP});
            params5.setMargins(0, viewHeight * 210 / designWidth, 0, 0);
            textView2.setLayoutParams(params5);

            textLayout.addView(textView);
            textLayout.addView(field);
            textLayout.addView(textView2);

            addView(textLayout);
        }

        //--关闭按钮
        addView(buttonImage);

        // Type 4 always sets isTextType, so textLayout is non-null on this branch. For other types
        // it is null, hence the check below.
        if (msgBean.getType() == 4) {
            textLayout.setVisibility(View.VISIBLE);
            buttonImage.setVisibility(View.VISIBLE);
        } else {
            if (textLayout != null) {
                textLayout.setVisibility(View.GONE);
            }

            netImage.setVisibility(View.VISIBLE);

            //判断是否显示关闭按钮
            if (msgBean.getType() != 2) {
                // Type 2 skips this call, which leaves the close button's visibility as
                // ImageFactory created it.
                buttonImage.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(msgBean.getUrl())) {
                // With a url, the whole panel starts INVISIBLE and is shown from the progress
                // callback. Without a url it keeps its visibility and no download starts.
                this.setVisibility(INVISIBLE);

                VolleyImageOptions options = new VolleyImageOptions.Builder().build();

                netImage.loadImageWithOptions(msgBean.getUrl(),
                        options, new Response.ProgressListener() {

                            @Override
                            public void onProgress(long transferredBytes, long totalSize) {
                                // Visibility returns only once a listener is set and the received
                                // share reaches 99 percent. For example, 990 of 1000 bytes gives
                                // 990 * 100 / 1000 = 99. The long arithmetic keeps
                                // transferredBytes * 100 within range.
                                if (listener != null && (transferredBytes * 100 / totalSize) >= 99) {
                                    setVisibility(VISIBLE);
                                }
                            }

                        });
            }
        }
    }

    /**
     * 触屏
     *
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    //关闭按钮
                    int buttonMinX = getWidth() * 470 / designWidth;
                    int buttonMaxX = getWidth() * 570 / designWidth;
                    int buttonMinY = getHeight() * 30 / designWidth;
                    int buttonMaxY = getHeight() * 130 / designWidth;

                    boolean isClick = false;

                    if (x > buttonMinX && x < buttonMaxX && y > buttonMinY && y < buttonMaxY) {
                        isClick = true;
                    }

                    if (isClick) {
                        HoverManager.getInstance().setupTouchListener();
                        listener.onCloseClick();
                    }

                    //详情按钮
                    int buttonMinX_2 = (getWidth() - getWidth() * 286 / designWidth) / 2;
                    int buttonMaxX_2 = getWidth() / 2 + getWidth() * 286 / designWidth;
                    int buttonMinY_2 = getHeight() * 390 / designWidth;
                    int buttonMaxY_2 = getHeight() * 500 / designWidth;

                    boolean isClick_2 = false;

                    if (x > buttonMinX_2 && x < buttonMaxX_2 && y > buttonMinY_2 && y < buttonMaxY_2) {
                        isClick_2 = true;
                    }

                    if (isClick_2) {
                        // The detail callback fires only when the bean has a content url or an
                        // image url.
                        if (!StringUtils.isEmpty(msgBean.getContenturl()) || !StringUtils.isEmpty(msgBean.getUrl())) {
                            HoverManager.getInstance().setupTouchListener();
                            listener.onContentClick(msgBean);
                        }
                    }
                }

                break;

            default:
                break;
        }

        // The event still goes to RelativeLayout, whose return value for ACTION_DOWN decides
        // whether the rest of the gesture, including ACTION_UP, reaches this method.
        return super.onTouchEvent(event);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(LoginMsgListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and passes the sizes computed in the constructor
        // straight to the superclass.
        super.onMeasure(viewWidth, viewHeight);
    }
}

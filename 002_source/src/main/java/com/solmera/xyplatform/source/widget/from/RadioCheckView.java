/*
 * Custom view that draws a radio icon followed by a centered text label. The icon comes from an
 * asset, with one name for the checked state and one for the normal state, and is rescaled to
 * iconSize dp square on every setChecked call. On touch, the view checks itself; when it is
 * clickable, it also reports its index to a SelectListener and writes that index to
 * AccountManager.requestCount. Unless the parent fixes the size, the width is measured from
 * defaultText rather than the label, so instances with the same text size and icon ask for the
 * same width.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;

/**
 * 充值界面金额数字
 */
public final class RadioCheckView extends View {

    private Paint textPaint;
    private Bitmap icon;
    /**
     * Horizontal padding is 5 dp and vertical padding 10 dp; paddingV is also the unit for the
     * label's horizontal offset in onDraw.
     */
    private int paddingH;
    private int paddingV;
    private Context context;
    private SelectListener selectListener;

    private boolean pressed = false;
    private boolean checked = false;
    private String label;
    private String checkedIconName;
    private String normalIconName;
    private int ascent;
    private int iconSize = 20;

    /**
     * This is the only text measured for sizing, in both onMeasure and measureWidth; the drawn
     * label is never measured.
     */
    private String defaultText="不再提示";
    private boolean clickable;
    private int index;
    private boolean alignRight;

    public RadioCheckView(Context context,String checkedIcon,String normalIcon,String label,
                          int textSize,int textColor,boolean clickable,int index,boolean alignRight) {
        super(context);
        this.context = context;
        this.alignRight = alignRight;
        this.label = label;
        this.index = index;
        this.clickable = clickable;

        paddingH = UiUtils.dpToPx(context, 5);
        paddingV = UiUtils.dpToPx(context, 10);

        textPaint = new Paint();
        setPadding(paddingH, paddingV, paddingH, paddingV);
        textPaint.setColor(textColor);
        textPaint.setTextSize(UiUtils.dpToPx(context, textSize));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        this.checkedIconName = checkedIcon;
        this.normalIconName = normalIcon;

        // Loads the normal icon, so icon is set before the first measure or draw.
        setChecked(checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            canvas.drawBitmap(icon, getPaddingLeft(), getPaddingTop(), textPaint);
        }
        if (label == null || label.equals(""))
            return;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(0);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fh = fm.bottom - fm.top;
        // Baseline that centers the text's top-to-bottom box vertically; for example, height 100,
        // top -30 and bottom 8 give fh 38 and ty = 100 - 31 - 8 = 61, so the text spans 31 to 69.
        float ty = getHeight() - (getHeight() - fh) / 2 - fm.bottom;
        if(alignRight){
            // Because the text is CENTER-aligned, x is the label's center: the icon width plus
            // five paddingV here, or three below; for example, a 40 px icon and 20 px paddingV
            // give 140 or 100.
            canvas.drawText(label, icon.getWidth()+paddingV*5, ty, textPaint);
        }else{
            canvas.drawText(label, icon.getWidth()+paddingV*3, ty, textPaint);
        }

    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true on ACTION_DOWN is what lets the view receive the later MOVE and
                // UP events; here the view is checked only when it is clickable.
                if(clickable){
                    checked = true;
                    setChecked(checked);
                }
                pressed = true;
                return true;
            }
            case MotionEvent.ACTION_MOVE:{
                DebugLog.error("move");
                // On MOVE, the view is checked even when it is not clickable, and every MOVE event
                // calls onSelect again.
                checked = true;
                setChecked(checked);
                if(clickable&&null!=selectListener){
                    selectListener.onSelect(index);
                    AccountManager.requestCount = index;
                }
                pressed = false;
                return true;
            }
            case MotionEvent.ACTION_UP:{
                // UP does the same as MOVE, then falls through to super.onTouchEvent for standard
                // click handling.
                checked = true;
                setChecked(checked);
                if(clickable&&null!=selectListener){
                    selectListener.onSelect(index);
                    AccountManager.requestCount = index;
                }
                pressed = false;
                break;
            }
            default: {
                // Other actions, such as ACTION_CANCEL, only clear pressed and redraw.
                pressed = false;
                invalidate();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            // When the width is not exact, it is defaultText's width plus horizontal padding plus
            // the icon width, capped by the spec size under AT_MOST.
            measuredWidth = (int) textPaint.measureText(defaultText) + getPaddingLeft()
                    + getPaddingRight()+icon.getWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(measuredWidth, widthSize);
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        ascent = (int) textPaint.ascent();

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            // The height is the taller of the text (-ascent + descent) and the icon, plus vertical
            // padding; for example, ascent -28, descent 7 and 20 px of padding on each side give
            // 75, but a 40 px icon makes it 80.
            measuredHeight = (int) (-ascent + textPaint.descent()) + getPaddingTop()
                    + getPaddingBottom();

            if(icon.getHeight() < measuredHeight - getPaddingTop() - getPaddingBottom()){
                measuredHeight = measuredHeight;
            } else {
                measuredHeight = icon.getHeight() + getPaddingTop()
                        + getPaddingBottom();
            }

            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, heightSize);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if(this.checked){
            loadIcon(context,checkedIconName);
        }else{
            loadIcon(context,normalIconName);
        }
    }
    public boolean isChecked() {
        return checked;
    }

    private void loadIcon(Context context , String iconName) {
        BitmapDrawable db = (BitmapDrawable) ResourceUtils.loadAssetDrawable(context, iconName);
        icon = db.getBitmap();
        /**
         * 将原图片缩放成动态的大小
         */
        int width = UiUtils.dpToPx(context,iconSize);
        int height = UiUtils.dpToPx(context,iconSize);
        if (icon != null) {
            int w = icon.getWidth();
            int h = icon.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own to fit the target square, so the aspect ratio is not
            // kept; a 64 by 32 bitmap with a 40 px target gets sx 0.625 and sy 1.25.
            float sx = (float) width / w;
            float sy = (float) height / h;
            matrix.postScale(sx, sy);
            icon = Bitmap.createBitmap(icon, 0, 0, w, h, matrix, true);
        }
        invalidate();
    }

    /**
     * 获取自适应内容的宽度
     */
    public int measureWidth(){
        // Before layout, getWidth is 0, so the width is estimated from defaultText's ink bounds,
        // which can be slightly narrower than the measureText result used in onMeasure.
        if(getWidth()==0){
            Rect rectText = new Rect();
            textPaint.getTextBounds(defaultText, 0, defaultText.length(), rectText);
            return rectText.width()+getPaddingLeft()+getPaddingRight()+icon.getWidth();
        }else{
            return getWidth();
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

}

/*
 * Draws a custom toggle: a bitmap icon at the top-left padding corner with a centred text line
 * beside it. Each touch-down flips the toggled state and reloads the icon from the on or off
 * asset. Touch-up notifies the listener and then writes selectedValue into
 * AccountManager.requestCount. The width is measured from the fixed hint string, not from the text
 * given to the constructor, plus padding and the icon width. onMeasure and onDraw both read the
 * icon's size, so the constructor loads the off image first.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;

/**
 * 可勾选的图标加文字
 */
public final class ToggleImageTextView extends View {
	private int paddingV, paddingH;
	private Paint paint;
	private Bitmap icon;
	private String text, onImageName, offImageName;
	private boolean pressed = false, toggled = false, alignRight, clickable;
	private int ascent;
	private OnActionListener listener;
	private Context hostContext;
	/**
	 * Every loaded icon is scaled to a square of this many dp, whatever its original aspect ratio.
	 */
	private int iconSizeDp = 20;
	private int selectedValue;

	/**
	 * Read only by onMeasure, as the text used to compute the measured width.
	 */
	private String hintText = "不再提示";

	/**
	 * textSize is taken as dp and converted to pixels for the paint. Padding is 5dp horizontally
	 * and 10dp vertically. The final updateImage call loads the off image, because toggled starts
	 * false.
	 */
	public ToggleImageTextView(Context context, String onImageName, String offImageName, String text, int textSize, int textColor) {
		super(context);
		hostContext = context;
		this.alignRight = true;
		this.text = text;
		selectedValue = 0;
		clickable = true;

		paddingH = UiUtils.dpToPx(context, 5);
		paddingV = UiUtils.dpToPx(context, 10);
		paint = new Paint();
		setPadding(paddingH, paddingV, paddingH, paddingV);
		paint.setColor(textColor);
		paint.setTextSize(UiUtils.dpToPx(context, textSize));
		paint.setAntiAlias(true);
		paint.setDither(true);

		this.onImageName = onImageName;
		this.offImageName = offImageName;
		updateImage(toggled);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (icon != null) {
			if (!pressed)
				canvas.drawBitmap(icon, getPaddingLeft(), getPaddingTop(), paint);
			else
				canvas.drawBitmap(icon, getPaddingLeft(), getPaddingTop(), paint);
		}
		if (text == null || text.equals(""))
			return;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(0);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float textHeight = metrics.bottom - metrics.top;
		// Centres the font's full top-to-bottom box vertically. For example, with a height of 100,
		// top -30 and bottom 8, the box height is 38 and the baseline is 100 - 31 - 8 = 61.
		float baseline = getHeight() - (getHeight() - textHeight) / 2 - metrics.bottom;

		// With CENTER alignment the x value is the text's centre, not its left edge. With paddingV
		// at 30px and a 60px icon, the centre is 5*30+60 = 210. alignRight is set true only in the
		// constructor, so the first branch is the one used.
		if (alignRight)
			canvas.drawText(text, 5 * paddingV + icon.getWidth(), baseline, paint);
		else
			canvas.drawText(text, 3 * paddingV + icon.getWidth(), baseline, paint);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Each press flips toggled, so the view can be checked and unchecked.
		int action = event.getAction();
		switch (action) {
		// Returning true on DOWN claims the gesture, so MOVE and UP events also reach this method.
		case MotionEvent.ACTION_DOWN:
			if (clickable) {
				toggled = !toggled;
				updateImage(toggled);
			}
			pressed = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			Logger.debug("move");
			// The listener fires, and requestCount is set to selectedValue, only on ACTION_UP.
			// selectedValue is always 0 here.
			pressed = false;
			return true;
		case MotionEvent.ACTION_UP:
			// Reloads the icon for the state already set on DOWN, so UP does not flip the state
			// again.
			updateImage(toggled);
			if (clickable && listener != null) {
				listener.onAction();
				// requestCount is written after onAction returns, so the listener still sees the
				// previous value.
				AccountManager.requestCount = selectedValue;
			}
			pressed = false;
			break;

		// Other actions, such as a cancel, clear the pressed flag and request a redraw without
		// changing the toggle state.
		default:
			pressed = false;
			invalidate();
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		int w;
		if (mode == MeasureSpec.EXACTLY)
			w = size;
		else {
			// Without an exact width, the width is the hint text width plus horizontal padding
			// plus the icon width, capped at the spec size under AT_MOST.
			w = (int) paint.measureText(hintText) + getPaddingLeft() + getPaddingRight() + icon.getWidth();
			if (mode == MeasureSpec.AT_MOST)
				w = Math.min(w, size);
		}
		mode = MeasureSpec.getMode(heightMeasureSpec);
		size = MeasureSpec.getSize(heightMeasureSpec);

		int h;
		ascent = (int) paint.ascent();
		if (mode == MeasureSpec.EXACTLY)
			h = size;
		else {
			// Without an exact height, the content height is the larger of the text line height
			// and the icon height, plus vertical padding, capped under AT_MOST.
			h = (int) (paint.descent() - ascent) + getPaddingTop() + getPaddingBottom();
			if (icon.getHeight() < h - getPaddingTop() - getPaddingBottom())
				h = h;
			else
				h = icon.getHeight() + getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST)
				h = Math.min(h, size);
		}
		setMeasuredDimension(w, h);
	}

	/**
	 * Stores the flag and loads the matching asset. The loadImage call also triggers a redraw.
	 */
	private void updateImage(boolean toggled) {
		this.toggled = toggled;

		if (this.toggled) {
			loadImage(hostContext, onImageName);
		} else {
			loadImage(hostContext, offImageName);
		}
	}

	public final boolean isToggled() {
		return toggled;
	}

	private void loadImage(Context context, String imageName) {
		// The cast needs the asset to decode as a BitmapDrawable, or a ClassCastException is
		// thrown.
		icon = ((BitmapDrawable) ResourceUtils.loadAssetDrawable(context, imageName)).getBitmap();
		Bitmap bitmap = icon;
		int w = UiUtils.dpToPx(context, iconSizeDp);
		int h = UiUtils.dpToPx(context, iconSizeDp);
		if (bitmap != null) {
			Bitmap target = null;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// Scale factors stretch the bitmap to exactly w by h. For example, a 40x20 bitmap with
			// a 60px target gives sx 1.5 and sy 3.0, and the filter flag smooths the result.
			float sx = w / (float) width;
			float sy = h / (float) height;
			matrix.postScale(sx, sy);
			target = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			bitmap = target;
		}

		icon = bitmap;
		invalidate();
	}

	/**
	 * Only one listener is held, and each call replaces the previous one.
	 */
	public final void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}

	public interface OnActionListener {
		public void onAction();
	}

}

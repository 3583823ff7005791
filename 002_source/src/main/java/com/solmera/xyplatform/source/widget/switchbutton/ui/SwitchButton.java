/*
 * Draws a pill-shaped toggle and turns touches into state. A tap flips checked through
 * performClick; a horizontal drag past touch slop moves the thumb, and on release the thumb snaps
 * to the nearer end. offset drives both drawing and checked, and setOffset keeps the two
 * consistent. Only changeState notifies the SwitchStateListener, and only on a real change, so
 * programmatic calls such as switchOn never notify.
 */
package com.solmera.xyplatform.source.widget.switchbutton.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;

/**
 * 开关按钮：圆角轨道 + 圆形滑块。点击切换开/关，也可拖动滑块，松手时停在较近的一端。
 * offset 为滑块位置，0 为关（左），1 为开（右）。
 */
@SuppressLint("ClickableViewAccessibility")
public class SwitchButton extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/** 滑块与轨道之间的边距(px) */
	private final int borderWidth;
	/**
	 * Finger movement in px a gesture must exceed before it counts as a drag rather than a tap.
	 */
	private final int touchSlop;

	private double offset;
	private boolean checked;
	private SwitchStateListener listener;

	private float downX;
	/**
	 * The drag adds its distance to this saved start value, not to the live offset.
	 */
	private double downOffset;
	private boolean dragging;

	/**
	 * @param context
	 * @param borderWidth 滑块与轨道边缘的距离，单位 px
	 */
	public SwitchButton(Context context, int borderWidth) {
		super(context);
		this.borderWidth = borderWidth;
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	public void setOnSwitchListener(SwitchStateListener listener) {
		this.listener = listener;
	}

	/**
	 * 置为开状态（不回调监听）
	 */
	public void switchOn() {
		setOffset(1.0);
	}

	/**
	 * 设置滑块位置（0 关 ~ 1 开，不回调监听）；>= 0.5 视为开
	 */
	public void setOffset(double offset) {
		// Out-of-range input is clamped; 1.3 becomes 1.0 (checked), and 0.49 stays unchecked.
		this.offset = Math.max(0.0, Math.min(1.0, offset));
		this.checked = this.offset >= 0.5;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(UiUtils.dpToPx(getContext(), 54), widthMeasureSpec);
		int height = resolveSize(UiUtils.dpToPx(getContext(), 30), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downOffset = offset;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop) {
				dragging = true;
				// 横向拖动开始后，不再让外层滚动视图截获手势
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			if (dragging && getTravel() > 0) {
				// Maps finger distance to offset. With width 162 and height 90, travel is 72, so
				// dx 36 from offset 0 gives 0.5.
				offset = Math.max(0.0, Math.min(1.0, downOffset + dx / getTravel()));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				changeState(offset >= 0.5);
			} else {
				performClick();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// A cancelled gesture puts the thumb back at the last committed state without
			// notifying.
			setOffset(checked ? 1.0 : 0.0);
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick runs any OnClickListener, so that listener
		// already sees the new state.
		changeState(!checked);
		return super.performClick();
	}

	/**
	 * 滑块停到 newChecked 对应的一端；状态改变时回调监听
	 */
	private void changeState(boolean newChecked) {
		boolean changed = newChecked != checked;
		setOffset(newChecked ? 1.0 : 0.0);
		if (changed && listener != null) {
			listener.onCheckedChanged(newChecked);
		}
	}

	/** 滑块可移动的距离 */
	private float getTravel() {
		// The thumb's diameter is the height, so its centre ranges from radius to width minus
		// radius. This is zero or less when the view is not wider than tall.
		return getWidth() - getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}
		float radius = height / 2f;

		// 轨道：颜色随滑块位置从关色(灰)过渡到开色(蓝)
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(blend(AppConstants.dividerGray, AppConstants.primaryBlue, (float) offset));
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// 滑块
		float thumbRadius = Math.max(1f, radius - borderWidth);
		// Offset 0 puts the centre at radius; offset 1 puts it at width minus radius.
		float cx = radius + (float) offset * getTravel();
		paint.setColor(AppConstants.white);
		canvas.drawCircle(cx, radius, thumbRadius, paint);
	}

	private static int blend(int from, int to, float ratio) {
		// Interpolates each ARGB channel linearly; at ratio 0.5, channels 0 and 255 give 127 after
		// truncation.
		float inverse = 1f - ratio;
		int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
		int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
		int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
		int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
		return Color.argb(a, r, g, b);
	}
}

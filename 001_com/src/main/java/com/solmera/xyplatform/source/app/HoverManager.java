/*
 * Keeps one floating icon in a system overlay window and lets the user drag it, snap it to a
 * screen edge and tap it to open a menu panel on the docked side. show builds the overlay once,
 * wires every panel item to close its panel and forward a numeric code to the listener, then docks
 * the icon on the right. setupTouchListener must run after show, because it needs the icon view
 * that show creates. The touch, slide and visibility methods share the layout params, the
 * dockedLeft side and the animating flag. A three-minute idle timer posts a message that swaps the
 * icon to a faded image set.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.solmera.xyplatform.source.db.MsgDbManager;
import com.solmera.xyplatform.source.interfaces.OnGotoSdkClickListener;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.from.FloatMenuBar;
import com.solmera.xyplatform.source.widget.layout.XYHoverView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A single process-wide instance holds all overlay state, so every caller works on the same view
 * and the same layout params.
 */
public final class HoverManager {

	/**
	 * Created on first use by getInstance and never replaced there.
	 */
	private static HoverManager instance = null;

	private WindowManager wm;
	private WindowManager.LayoutParams params;
	private int screenWidth;
	private int screenHeight;// 屏幕高度
	private XYHoverView hoverView;
	ImageView hoverImage;
	View newMsgDot;
	FloatMenuBar leftPanel;
	FloatMenuBar rightPanel;
	OnGotoSdkClickListener listener;
	Context context;

	Timer hideTimer;
	TimerTask hideTask;
	/**
	 * True when the icon sits at the left edge, which decides which panel opens and which slide
	 * runs. show sets it to false because the icon first docks on the right.
	 */
	boolean dockedLeft = true;
	/**
	 * Set while a panel slide runs and cleared by a delayed post. Taps and close requests are
	 * ignored while it is true, so the animations do not overlap.
	 */
	boolean animating = false;
	/**
	 * Set on the first drag move. From then on updatePosition moves the window to follow the
	 * finger.
	 */
	boolean moved;

	private HoverManager() {
	}

	/**
	 * Creation and lookup take a lock on a constant string, so two threads calling this together
	 * still get a single instance.
	 */
	public static HoverManager getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new HoverManager();
			}
			return instance;
		}
	}

	/**
	 * Calling this again after the view exists only makes the view visible again and restarts the
	 * idle timer. The listener from the first call is kept.
	 */
	public void show(final Context context, OnGotoSdkClickListener l) {
		this.context = context;
		// A cancelled java.util.Timer cannot take new tasks, and a TimerTask cannot be scheduled
		// twice, so both are rebuilt before the 180000 ms (3 min) schedule.
		resetHideTimer();
		hideTimer.schedule(hideTask, 1000 * 60 * 3);
		if (listener == null) {
			this.listener = l;
		}
		if (wm == null) {
			wm = (WindowManager) context.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
		}
		// Built once and reused across hide and show. FLAG_NOT_TOUCH_MODAL with FLAG_NOT_FOCUSABLE
		// lets touches outside the icon, and key input, reach the app below.
		if (params == null) {
			params = new WindowManager.LayoutParams();
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			params.format = PixelFormat.RGBA_8888;
			params.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			params.gravity = Gravity.LEFT | Gravity.TOP;
			params.x = 0;
			params.y = 0;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		if (hoverView == null) {
			// Screen size is read once and cached. updatePosition and setVisibility use the cached
			// values to decide where the icon snaps.
			if (screenWidth == 0 || screenHeight == 0) {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
			}
			hoverView = new XYHoverView(context);
			hoverImage = hoverView.getHoverButton();
			// Touches are ignored until setupTouchListener turns clicking back on and attaches the
			// drag handler.
			hoverImage.setClickable(false);
			newMsgDot = XYHoverView.getNewMsgDot();
			leftPanel = hoverView.getTopPanel();
			rightPanel = hoverView.getBottomPanel();
			// The arrow closes the panel and hides it after 500 ms, once the slide-out has played.
			// The new-message dot, hidden when the panel opened, is shown again if the stored flag
			// says a message is waiting.
			leftPanel.getLeftArrow().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 隐藏左边栏
					if (!animating) {
						slidePanelLeft(context, false, true);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								leftPanel
										.setVisibility(android.view.View.GONE);
							}
						}, 500);
					}
					PrefsStore.init(XYSDKGames.appXYContext);
					boolean hasNew = PrefsStore.getBoolean("has_new_msg", false);
					if (hasNew) {
						newMsgDot.setVisibility(View.VISIBLE);
					}

				}
			});

			// Each item closes its panel only when no slide is running, but it always forwards its
			// code to the listener. A tap during an animation still opens the target screen.
			leftPanel.getUserItem().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到个人中心
					if (listener != null) {
						if (!animating) {
							slidePanelLeft(context, false, true);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									leftPanel
											.setVisibility(android.view.View.GONE);
								}
							}, 500);
						}
						listener.onGotoSdkImageClick(5 * 1000 * 1000);
					}
				}
			});
			leftPanel.getGiftItem().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到礼包界面
					if (listener != null) {
						if (!animating) {
							slidePanelLeft(context, false, true);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									leftPanel
											.setVisibility(android.view.View.GONE);
								}
							}, 500);
						}
						listener.onGotoSdkImageClick(6 * 1000 * 1000);
						PrefsStore.init(XYSDKGames.appXYContext);
						// Marks the gift as read, so the next onHoverClick hides the gift entry.
						PrefsStore.setBoolean("has_read_gift", true);
					}
				}
			});
			leftPanel.getMallItem().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到商城页面
					if (listener != null) {
						if (!animating) {
							slidePanelLeft(context, false, true);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									leftPanel
											.setVisibility(android.view.View.GONE);
								}
							}, 500);
						}
						// The user centre opens its mall tab for 8000000.
						listener.onGotoSdkImageClick(8 * 1000 * 1000);
					}
				}
			});
			leftPanel.getMessageItem().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转到消息盒子页面
							if (listener != null) {
								if (!animating) {
									slidePanelLeft(context, false, true);
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											leftPanel
													.setVisibility(android.view.View.GONE);
										}
									}, 500);
								}
								listener.onGotoSdkImageClick(7 * 1000 * 1000);
								PrefsStore.init(XYSDKGames.appXYContext);
								// Clears the stored new-message flag, so the dot stays hidden when
								// the panel is later closed.
								PrefsStore.setBoolean("has_new_msg", false);
							}
						}
					});
			// These listeners mirror the ones on the other panel, using the right-hand slide
			// instead.
			rightPanel.getRightArrow().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!animating) {
								slidePanelRight(context, false, true);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										rightPanel
												.setVisibility(android.view.View.GONE);
									}
								}, 500);
							}
							PrefsStore.init(XYSDKGames.appXYContext);
							boolean hasNew = PrefsStore.getBoolean(
									"has_new_msg", false);
							if (hasNew) {
								newMsgDot.setVisibility(View.VISIBLE);
							}
						}
					});
			rightPanel.getUserItem().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到个人中心
					if (listener != null) {
						if (!animating) {
							slidePanelRight(context, false, true);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									rightPanel
											.setVisibility(android.view.View.GONE);
								}
							}, 500);
						}
						listener.onGotoSdkImageClick(5 * 1000 * 1000);
					}
				}
			});
			rightPanel.getGiftItem().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								if (!animating) {
									slidePanelRight(context, false, true);
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											rightPanel
													.setVisibility(android.view.View.GONE);
										}
									}, 500);
								}
								listener.onGotoSdkImageClick(6 * 1000 * 1000);
								PrefsStore.init(XYSDKGames.appXYContext);
								PrefsStore.setBoolean("has_read_gift", true);
							}
						}
					});
			rightPanel.getMallItem().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到商城页面
					if (listener != null) {
						if (!animating) {
							slidePanelRight(context, false, true);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									rightPanel
											.setVisibility(android.view.View.GONE);
								}
							}, 500);
						}
						// The user centre opens its mall tab for 8000000.
						listener.onGotoSdkImageClick(8 * 1000 * 1000);
					}
				}
			});
			rightPanel.getMessageItem().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 跳转到消息盒子页面
							if (listener != null) {
								if (!animating) {
									slidePanelRight(context, false, true);
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											rightPanel
													.setVisibility(android.view.View.GONE);
										}
									}, 500);
								}
								listener.onGotoSdkImageClick(7 * 1000 * 1000);
								PrefsStore.init(XYSDKGames.appXYContext);
								PrefsStore.setBoolean("has_new_msg", false);
							}
						}
					});

			if (hoverView != null) {
				wm.addView(hoverView, params);
				// The larger screen dimension puts x past the right edge in either orientation.
				// dockedLeft is set to match, so the first tap opens the right panel.
				int tempWidth = Math.max(screenWidth, screenHeight);
				params.x = tempWidth;
				params.y = 0;
				wm.updateViewLayout(hoverView, params);
				dockedLeft = false;
			}
		} else {
			// Only the visibility changes here. The window is not re-added and its position is not
			// recalculated.
			hoverView.setVisibility(View.VISIBLE);
		}

	}

	public ImageView getImageView() {
		return hoverImage;
	}

	/**
	 * Loaded from assets on the first touch and reused as the resting and pressed backgrounds.
	 */
	Drawable normalDrawable;
	Drawable pressedDrawable;
	float rawTouchX;
	float rawTouchY;
	float touchOffsetX;
	float touchOffsetY;

	/**
	 * The down and start values record where the gesture began. maxMoveDistance records the
	 * largest single-axis distance from that start. ACTION_UP uses them to decide whether the
	 * gesture was a tap.
	 */
	float downRawX;
	float startRawX;
	float downRawY;
	float startRawY;
	float maxMoveDistance;

	/**
	 * Created on the thread that builds the instance, so timer messages are handled on that
	 * thread's looper rather than on the Timer thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// Only message code 1, sent by the idle task, is acted on. Other codes are ignored.
			switch (msg.arg1) {
			case 1: // 长时间未用，则将悬浮图标换成半透明
				if (hoverImage != null) {
					StateListDrawable newDrawable = StateDrawableFactory
							.createStateDrawable(context,
									"hover-alpha_50.png", "hover_press.png",
									"hover.png", "hover.png");
					ResourceUtils.setViewBackground(hoverImage, newDrawable);
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Does nothing if show has not yet created the icon.
	 */
	public void setupTouchListener() {
		if(hoverImage==null){
			return;
		}
		hoverImage.setClickable(true);
		hoverImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (normalDrawable == null) {
					normalDrawable = ResourceUtils.loadAssetDrawable(context,
							"hover.png");
				}
				if (pressedDrawable == null) {
					pressedDrawable = ResourceUtils.loadAssetDrawable(context,
							"hover_press.png");
				}

				// The top of the visible display frame is subtracted from the raw Y. This makes
				// params.y, computed as rawTouchY minus the touch offset, measured from that
				// frame's top.
				Rect frame = new Rect();
				hoverImage.getWindowVisibleDisplayFrame(frame);
				int statusBarHeight = frame.top;
				rawTouchX = event.getRawX();
				rawTouchY = event.getRawY() - statusBarHeight;
				switch (event.getAction()) {
				// Records the finger's offset inside the icon so the icon does not jump under the
				// finger while dragging. The movement tracker is reset for the new gesture.
				case MotionEvent.ACTION_DOWN:
					ResourceUtils.setViewBackground(hoverImage,
							pressedDrawable);
					touchOffsetX = event.getX();
					touchOffsetY = event.getY();
					downRawX = rawTouchX;
					downRawY = rawTouchY;
					startRawX = event.getRawX();
					startRawY = event.getRawY();
					maxMoveDistance = 0;

					break;

				case MotionEvent.ACTION_MOVE:
					ResourceUtils.setViewBackground(hoverImage,
							pressedDrawable);
					moved = true;
					float moveDistanceX = event.getRawX();
					float moveDistanceY = event.getRawY();
					// Keeps the largest single-axis distance from the start point. Example: moves
					// of (3, 8) and then (6, 2) leave the value at 8.
					maxMoveDistance = Math.max(
							Math.abs(moveDistanceX - startRawX),
							Math.abs(maxMoveDistance));
					maxMoveDistance = Math.max(
							Math.abs(moveDistanceY - startRawY),
							Math.abs(maxMoveDistance));
					updatePosition(false);
					break;

				case MotionEvent.ACTION_UP:
					ResourceUtils.setViewBackground(hoverImage,
							normalDrawable);
					// The release snaps the icon to the nearer edge before the tap test runs.
					updatePosition(true);
					touchOffsetX = touchOffsetY = 0;
					// Counts as a tap only if the release point is less than 5 px right of and
					// below the down point, and no move strayed 7 px or more on either axis.
					// Example: a 4 px wobble still taps, while a 7 px drag does not.
					if (rawTouchX - downRawX < 5 && rawTouchY - downRawY < 5
							&& maxMoveDistance < 7) {
						onHoverClick(context);
					}
					break;

				default:
					break;
				}
				return true;
			}
		});
	}

	/**
	 * A tap on the icon: restarts the idle countdown, restores the opaque image and opens the
	 * panel on the side the icon is docked to. The icon hides while the panel is shown.
	 */
	void onHoverClick(Context context) {
		// Opening the menu counts as use, so the idle countdown restarts and the opaque image set
		// replaces the faded one.
		resetHideTimer();
		hideTimer.schedule(hideTask, 1000 * 60 * 3);
		StateListDrawable newDrawable = StateDrawableFactory
				.createStateDrawable(context, "hover.png",
						"hover_press.png", "hover.png",
						"hover.png");
		ResourceUtils.setViewBackground(hoverImage,
				newDrawable);
		// The flag is set here and again inside the slide method. Its delayed post clears it 500
		// ms after the slide-in starts.
		if (!animating) {
			animating = true;
			if (dockedLeft) {
				leftPanel.setVisibility(android.view.View.VISIBLE);
				hoverImage.setVisibility(android.view.View.GONE);
				slidePanelLeft(context, true, false);
			} else {
				hoverImage.setVisibility(android.view.View.GONE);
				rightPanel.setVisibility(android.view.View.VISIBLE);
				slidePanelRight(context, true, false);
			}

			newMsgDot.setVisibility(View.GONE);

			// The gift entry shows only when the helper reports an unfinished gift and the stored
			// read flag is still false.
			if (DeviceHelper.hasUnfinishedGift()) {
				PrefsStore.init(XYSDKGames.appXYContext);
				boolean hasRead = PrefsStore.getBoolean(
						"has_read_gift", false);
				if (!hasRead) {
					leftPanel.showGift();
					rightPanel.showGift();
				} else {
					leftPanel.hideGift();
					rightPanel.hideGift();
				}
			} else {
				leftPanel.hideGift();
				rightPanel.hideGift();
			}

			PrefsStore.init(XYSDKGames.appXYContext);
			boolean hasNew = PrefsStore.getBoolean("has_new_msg", false);
			// The message entry shows if the stored flag is set or the database count of unread
			// messages is not zero.
			if (hasNew
					|| MsgDbManager.getInstance().countUnread() != 0) {
				leftPanel.showMessage();
				rightPanel.showMessage();
			} else {
				rightPanel.hideMessage();
				leftPanel.hideMessage();
			}
		}
	}

	/**
	 * Closes the open panel with its slide-out, then hides it once the animation has played.
	 * Ignored while another slide is running.
	 */
	void hideMenu(Context context) {
		// Uses the same 500 ms hide delay as the per-item listeners, chosen by the docked side.
		if (!animating) {
			if (dockedLeft) {
				slidePanelLeft(context, false, true);
				new Handler().postDelayed(new HidePrimaryViewRunnable(this), 500);
			} else {
				slidePanelRight(context, false, true);
				new Handler().postDelayed(new HideSecondaryViewRunnable(this), 500);
			}
		}
	}

	/**
	 * Runs the left panel's in or out animation. With animate true, the icon reappears with its
	 * own slide at 520 ms, just after the 500 ms mark at which callers hide the panel.
	 */
	void slidePanelLeft(Context context, boolean showing, boolean animate) {
		animating = true;
		int delay = 500;
		Animation panelAnim = null;
		if (showing) {
			panelAnim = AnimationUtils.loadAnimation(context, ResourceUtils
					.getAnimRes("xy_layout_push_left_in", context));
		} else {
			panelAnim = AnimationUtils.loadAnimation(context, ResourceUtils
					.getAnimRes("xy_layout_push_left_out", context));
			// Closing keeps animating set for 660 ms instead of 500 ms, so no new tap can start
			// until the icon's return slide has begun.
			delay += 160;
		}
		leftPanel.startAnimation(panelAnim);

		if (animate) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hoverImage.setVisibility(android.view.View.VISIBLE);

					Animation imageAnim = AnimationUtils.loadAnimation(context,
							ResourceUtils.getAnimRes("xy_image_push_left_in",
									context));
					hoverImage.startAnimation(imageAnim);
				}
			}, 520);
		}

		// This post is the only place the busy flag clears after a left slide. Removing it would
		// block every later tap and close.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				animating = false;
			}
		}, delay);
	}

	/**
	 * Same sequence as slidePanelLeft for the right panel.
	 */
	void slidePanelRight(Context context, boolean showing, boolean animate) {
		animating = true;
		int delay = 500;
		Animation panelAnim = null;
		if (showing) {
			panelAnim = AnimationUtils.loadAnimation(context, ResourceUtils
					.getAnimRes("xy_layout_push_right_in", context));
		} else {
			panelAnim = AnimationUtils.loadAnimation(context, ResourceUtils
					.getAnimRes("xy_layout_push_right_out", context));
			// The close path stays busy for 680 ms here.
			delay += 180;
		}
		rightPanel.startAnimation(panelAnim);
		if (animate) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hoverImage.setVisibility(android.view.View.VISIBLE);

					Animation imageAnim = AnimationUtils.loadAnimation(
							context,
							ResourceUtils.getAnimRes("xy_image_push_right_in",
									context));
					hoverImage.startAnimation(imageAnim);
				}
			}, 520);
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				animating = false;
			}
		}, delay);
	}

	/**
	 * With changePos false the window only follows the finger. With true, it also snaps x to an
	 * edge and updates dockedLeft.
	 */
	public void updatePosition(boolean changePos) {
		if (moved) {
			params.x = (int) (rawTouchX - touchOffsetX);
			params.y = (int) (rawTouchY - touchOffsetY);
		}
		if (changePos) {
			int horizontalWidth = Math.max(getInstance().screenWidth,
					getInstance().screenHeight);
			int verticalWidth = Math.min(getInstance().screenWidth,
					getInstance().screenHeight);
			// In landscape the threshold uses the larger dimension. Example: at 1080x1920, x under
			// 540 docks left in portrait, while in landscape x under 960 docks left. A right dock
			// sets x to 1920.
			if (isLandscape()) {
				verticalWidth = horizontalWidth;
			}
			if (params.x < verticalWidth / 2) {
				params.x = 0;
				dockedLeft = true;
			} else {
				params.x = horizontalWidth;
				dockedLeft = false;
			}
		}
		wm.updateViewLayout(hoverView, params);
	}

	/**
	 * Only ORIENTATION_LANDSCAPE counts as landscape. Portrait and any other value give false.
	 */
	private boolean isLandscape() {
		int orientation = hoverView.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
			return false;
		return false;
	}

	/**
	 * Cancels the idle timer and detaches the view. Any exception from this is caught and dropped.
	 */
	public void hide(Context context) {
		try {
			if (hideTimer != null) {
				hideTimer.cancel();
			}
			if (hoverView != null) {
				if (wm == null) {
					wm = (WindowManager) context.getApplicationContext()
							.getSystemService(Context.WINDOW_SERVICE);
				}
				wm.removeView(hoverView);
				// Clearing the reference makes the next show rebuild the view and rewire every
				// listener. The params, window manager and listener are kept.
				hoverView = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Making the view visible also re-snaps it to an edge, using the same rule as updatePosition.
	 */
	public void setVisibility(int vis) {
		if (hoverView != null) {
			hoverView.setVisibility(vis);
			if (vis == View.VISIBLE) {
				// With no stored user id or token, the view is hidden at once and no repositioning
				// happens.
				if (StringUtils.isEmpty(XYSDKGames.getXYUid())
						|| StringUtils.isEmpty(XYSDKGames.getXYUserToken())) {
					hoverView.setVisibility(View.GONE);
					return;
				}
				int horizontalWidth = Math.max(getInstance().screenWidth,
						getInstance().screenHeight);
				int verticalWidth = Math.min(getInstance().screenWidth,
						getInstance().screenHeight);
				if (isLandscape()) {
					verticalWidth = horizontalWidth;
				}
				if (params.x < verticalWidth / 2) {
					params.x = 0;
					dockedLeft = true;
				} else {
					params.x = horizontalWidth;
					dockedLeft = false;
				}
				wm.updateViewLayout(hoverView, params);
			}
		}
	}

	/**
	 * Only replaces the timer and its task. Each caller schedules the new task itself, with the
	 * 3-minute delay.
	 */
	void resetHideTimer() {
		if (hideTimer != null) {
			hideTimer.cancel();
		}
		if (hideTask != null) {
			hideTask.cancel();
		}
		hideTimer = new Timer();
		hideTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's own thread, so it hands code 1 to the handler
				// instead of touching views directly.
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			}
		};

	}
}

/*
 * Runs the SDK home screen. It builds a MainView, picks the starting tab from currFragTag or the
 * intent extra, and switches among four fragments (account, gift, message and mall). initFragment
 * creates a tab's fragment on first use and adds it with addFragment. showFragment then hides
 * every fragment created so far and shows only the chosen one. The activity registers on EventBus
 * in onCreate and unregisters in onDestroy; in between, onEvent hands unread counts to mHandler
 * and passes visibility changes to mainView, while the tab, edit-mode and edit-bar listeners each
 * receive this activity.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.solmera.xyplatform.source.event.VisibilityEvent;
import com.solmera.xyplatform.source.event.MsgUpdateEvent;
import com.solmera.xyplatform.source.fragment.FragmentGift;
import com.solmera.xyplatform.source.fragment.FragmentMall;
import com.solmera.xyplatform.source.fragment.FragmentMsg;
import com.solmera.xyplatform.source.fragment.FragmentUser;
import com.solmera.xyplatform.source.session.NoticeSyncManager;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.widget.ToastHelper;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.BottomBarView;
import com.solmera.xyplatform.source.widget.layout.MainView;

import de.greenrobot.event.EventBus;

/**
 * <p>
 * 保存主页面的view，切换fragment，视图状态等等
 * </p>
 * 
 */
public class HomeActivity extends FragmentActivity {
	/**
	 * Message code used by onEvent(MsgUpdateEvent) to hand a new unread count to mHandler.
	 */
	private static final int UPDATE_MSG_FLAG = 0x102;
	// 当前的fragment标记
	public static int currFragTag = 5000000;

	private MainView mainView;
	private TitleBarLayout headerView;
	private PrefsStore spUtil;

	private FragmentUser userFragment;
	private FragmentMsg msgFragment;
	private FragmentGift giftFragment;
	private FragmentMall mallFragment;
	
	BottomBarView bottomBarView;

	/**
	 * Receives the UPDATE_MSG_FLAG messages built in onEvent(MsgUpdateEvent), and holds a
	 * reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new HomeMessageHandler(this);

	boolean isEditStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialised first because the gift_time check below reads from it.
		spUtil = PrefsStore.init(HomeActivity.this);

		// Registered before anything can post, so the onEvent methods get events from the start;
		// onDestroy undoes this.
		EventBus.getDefault().register(this);
		// 启动消息同步
		NoticeSyncManager.getInstance().startSync();
		// MainView gets currFragTag as it stands at this point, which is the static value left
		// from any earlier selection; the intent extra is only read further down.
		mainView = new MainView(this, currFragTag);
		setContentView(mainView);

		bottomBarView = mainView.getBottomBar();
		headerView = mainView.getTitleBar();

		// 礼包时间记录过期时，更新记录并在底边栏显示红色点
		if (DateUtils.isOlderThanOneDay(spUtil.getLong("gift_time"))) {
			// Stores seconds, not milliseconds: 12,345,678 ms becomes 12,345. The red dot is shown
			// only on the pass that refreshes this value.
			spUtil.setLong("gift_time", System.currentTimeMillis() / 1000);
			bottomBarView.showBadgeDot();
		}
		// 隐藏返回按钮
		headerView.getReturnButton().setVisibility(View.GONE);

		Bundle bundle;
		if (getIntent().getExtras() != null) {
			bundle = getIntent().getExtras();
			// A missing key falls back to 5000000, the account tab; with no extras at all, the
			// previous static value is kept.
			currFragTag = bundle.getInt("currFragTag", 5000000);
		}
		// The fragment and title are set up before the bottom bar is told which tab is selected.
		initFragment(currFragTag);
		bottomBarView.selectTab(currFragTag);

		setListener();
	}

	public void setListener() {
		bottomBarView.setListener(new TabSelectListener(this));
		mainView.setEditModeListener(new HomeEditModeListener(this));
		mainView.setMainViewListener(new MessageEditBarListener(this));
	}

	/**
	 * <p>
	 * 初始化当前fragment
	 * </p>
	 * 
	 * @param currentTab
	 */
	final void initFragment(int currentTab) {
		// 6000000 is gift, 5000000 is account, 7000000 is message and 8000000 the mall. Any other
		// value changes neither the fragments nor the title.
		switch (currentTab) {
		case 6000000:
			if (giftFragment == null) {
				giftFragment = new FragmentGift();
				// A Fragment that has just been constructed is not hidden, so this check always
				// passes and the new gift fragment is added and shown.
				if (!giftFragment.isHidden()) {
					addFragment(giftFragment);
					showFragment(giftFragment);
				}
			} else if (giftFragment.isHidden()) {
				showFragment(giftFragment);
			}
			headerView.setTitle("礼包");
			headerView.getSubtitleText().setVisibility(View.GONE);
			break;
		case 5000000:
			if (userFragment == null) {// 如果Fragment为空，则创建一个并添加到界面上
				userFragment = new FragmentUser();
				// The new account fragment is added, then made the only visible fragment by
				// showFragment.
				addFragment(userFragment);
				showFragment(userFragment);
			} else if (userFragment.isHidden()) {
				// 如果Fragment不为空，则直接将它显示出来
				showFragment(userFragment);
			}
			headerView.setTitle("账户");
			headerView.getSubtitleText().setVisibility(View.GONE);
			break;
		case 7000000:
			if (msgFragment == null) {
				msgFragment = new FragmentMsg();
				if (!msgFragment.isHidden()) {
					addFragment(msgFragment);
					showFragment(msgFragment);
				}
			} else if (msgFragment.isHidden()) {
				showFragment(msgFragment);
			}
			// Unlike the other tabs, the message tab leaves the subtitle's visibility as it was;
			// showOrHideEditMsgText toggles it while this title is set.
			headerView.setTitle("消息");
			break;
		case 8000000:
			// 积分商城 (the floating menu's mall item sends 8000000)
			if (mallFragment == null) {
				mallFragment = new FragmentMall();
				addFragment(mallFragment);
				showFragment(mallFragment);
			} else if (mallFragment.isHidden()) {
				showFragment(mallFragment);
			}
			headerView.setTitle("商城");
			headerView.getSubtitleText().setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * <p>
	 * 添加fragment
	 * </p>
	 * 
	 * @param fragment
	 */
	public void addFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// 8000000 is used as the container view id, so a view with that id must exist in the
		// content view for the add to succeed.
		transaction.add(8000000, fragment);
		// Uses a plain commit, unlike showFragment, which allows state loss.
		transaction.commit();
	}
	
	/**
	 * <p>
	 * 显示fragment
	 * </p>
	 * 
	 * @param fragment
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Every fragment created so far is hidden first and the target is shown last, so the
		// target ends visible even though it is also in the hide list.
		if (null != userFragment)
			transaction.hide(userFragment);
		if (null != giftFragment)
			transaction.hide(giftFragment);
		if (null != msgFragment)
			transaction.hide(msgFragment);
		if (null != mallFragment)
			transaction.hide(mallFragment);
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
	}

	public void showOrHideEditMsgText(boolean bool) {
		// The title string that initFragment sets for the message tab is what enables this toggle.
		if (headerView.getTitleText().getText().toString().equals("消息")) {
			headerView.getSubtitleText().setVisibility(bool ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * <p>
	 * 通过Toast显示信息
	 * </p>
	 * 
	 * @param string
	 */
	public void showShortText(String string) {
		if (HomeActivity.this != null) {
			ToastHelper.showShort(HomeActivity.this, string);
		}
	}

	/**
	 * A count of 0 posts nothing. Any other count goes to mHandler as a string.
	 */
	public void onEvent(MsgUpdateEvent event) {
		// For a count of 3, the message carries what UPDATE_MSG_FLAG and obj "3".
		if(event.getCount() != 0) {
			Message message = new Message();
			message.what = UPDATE_MSG_FLAG;
			message.obj = event.getCount()+ "";
			mHandler.sendMessage(message);
		}
	}

	public void onEvent(VisibilityEvent event) {
		mainView.setHasMessages(event.isVisible());
		if(!event.isVisible()) {
			// When the event reports not visible, mainView is reset after its flag is cleared.
			mainView.resetState();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	
}

package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.event.DeleteEvent;
import com.solmera.xyplatform.source.event.EditAllEvent;
import com.solmera.xyplatform.source.event.EditEvent;
import com.solmera.xyplatform.source.event.MsgUpdateEvent;
import com.solmera.xyplatform.source.event.VisibilityEvent;
import com.solmera.xyplatform.source.db.MsgDbManager;
import com.solmera.xyplatform.source.fragment.FragmentGift;
import com.solmera.xyplatform.source.fragment.FragmentMall;
import com.solmera.xyplatform.source.fragment.FragmentMsg;
import com.solmera.xyplatform.source.fragment.FragmentUser;
import com.solmera.xyplatform.source.util.DateUtils;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.widget.ToastHelper;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.BottomBarView;
import com.solmera.xyplatform.source.widget.layout.MainView;

import de.greenrobot.event.EventBus;

/**
 * 首页
 * 
 */
public class HomeActivity extends FragmentActivity {

    /** 当前界面的Fragment flag */
    public static int currFragTag = 5000000;

    /**
     * Message code that the handler uses to update the unread badge.
     */
    private static final int UPDATE_MSG_FLAG = 258;

    /**
     * Hosts four fragments keyed by tag: 5000000 user, 6000000 gift, 7000000 mall and 8000000
     * messages. Only one is visible at a time.
     */
    private BottomBarView bottomBarView;

    private FragmentUser userFragment;
    private FragmentMall mallFragment;
    private FragmentGift giftFragment;
    private FragmentMsg msgFragment;

    private TitleBar headerView;

    private MainView mainView;
    private boolean isEditStatus;
    private PrefsStore spUtil;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = PrefsStore.init(this);
        // Registered here and unregistered in onDestroy, so the onEvent methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        // MainView gets the static currFragTag left by an earlier instance, or 5000000. The intent
        // extra is read only later in setData.
        initView();
        setData();
    }

    private void setData() {
        long time = PrefsStore.getLong("gift_time", 0);
        // The gift tip appears at most once per expiry period. The stored time is in seconds, for
        // example 1700000000.
        if (DateUtils.isExpired(time)) {
            PrefsStore.putLong("gift_time",
                    System.currentTimeMillis() / 1000);
            BottomBarView.showGiftTip();
        }
        headerView.getBackButton().setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 获取当前的FragmentTag
            currFragTag = bundle.getInt(IntentKeys.keyCurrFragTag, 5000000);
        }
        initFragment(currFragTag);
        bottomBarView.selectTab(currFragTag);
        int unreadCount = MsgDbManager.getInstance().countUnread();
        // With zero unread messages the badge is hidden. INVISIBLE keeps its space in the layout.
        if (unreadCount == 0) {
            BottomBarView.getMsgCountView()
                    .setVisibility(View.INVISIBLE);
        } else {
            BottomBarView.getMsgCountView()
                    .setVisibility(View.VISIBLE);
            BottomBarView.getMsgCountView().setText(
                    String.valueOf(unreadCount));

        }
        setListener();
    }

    private void initView() {
        mainView = new MainView(this, currFragTag);
        setContentView(mainView);

        bottomBarView = mainView.getBottomBarView();
        headerView = mainView.getTitleBar();
    }

    public  void setListener() {
        bottomBarView
                .setOnTabSelectedListener(new BottomBarView.OnTabSelectedListener() {

                    @Override
                    public final void onTabSelected(int FragTag) {
                            initFragment(FragTag);
                    }
                });
        mainView.setMenuStateListener(new MainView.MenuStateListener() {
            @Override
            public void onMenuOpened() {
                isEditStatus = true;
                // The menu opening posts EditEvent(false), and closing posts EditEvent(true).
                EventBus.getDefault().post(new EditEvent(false));
            }

            @Override
            public void onMenuClosed() {
                EventBus.getDefault().post(new EditEvent(true));
                isEditStatus = true;
            }
        });
        mainView.setMainListener(new MainView.MainListener() {
            @Override
            public void onStateOneSelected() {
                EventBus.getDefault().post(new EditAllEvent(true));
            }

            @Override
            public void onStateTwoSelected() {
                EventBus.getDefault().post(new EditAllEvent(false));
            }

            @Override
            public void onBottomButtonClick() {
                // The delete event carries the current isEditStatus flag.
                EventBus.getDefault().post(
                        new DeleteEvent(isEditStatus));
            }
        });

    }

    /**
     * 获取Fragment
     */
    private void initFragment(final int tabPosition) {
        // An unknown tag matches no case, so nothing changes.
        switch (tabPosition) {
            case 	7000000:
                if (null == mallFragment) {
                    mallFragment = new FragmentMall();
                    addFragment(mallFragment);
                    showFragment(mallFragment);
                } else if (mallFragment.isHidden()) {
                    showFragment(mallFragment);
                }
                headerView.setTitle(AppStrings.TITLE_MALL);
                headerView.getEditButton().setVisibility(View.GONE);
                break;
            case 	6000000:
                if (null == giftFragment) {
                    giftFragment = new FragmentGift();
                    // A newly created fragment is not hidden, so it is always added and shown
                    // here.
                    if (!giftFragment.isHidden()) {
                        addFragment(giftFragment);
                        showFragment(giftFragment);
                    }
                } else if (giftFragment.isHidden()) {
                    showFragment(giftFragment);
                }
                headerView.setTitle(AppStrings.TITLE_GIFT);
                headerView.getEditButton().setVisibility(View.GONE);
                // Opening the gift tab stores has_read_gift as true.
                PrefsStore.init(XYSDKGames.appXYContext);
                PrefsStore.putBoolean(
                        "has_read_gift", true);
                break;
            case 5000000:
                if (null == userFragment) {
                    userFragment = new FragmentUser();
                    addFragment(userFragment);
                    showFragment(userFragment);

                } else if (userFragment.isHidden()) {
                    showFragment(userFragment);
                }
                headerView.setTitle(AppStrings.TITLE_USER);
                headerView.getEditButton().setVisibility(View.GONE);
                break;

            case 8000000:
                if (null == msgFragment) {
                    msgFragment = new FragmentMsg();
                    if (!msgFragment.isHidden()) {
                        addFragment(msgFragment);
                        showFragment(msgFragment);
                    }

                } else if (msgFragment.isHidden()) {
                    showFragment(msgFragment);
                }
                headerView.setTitle(AppStrings.TITLE_MSG);
                // Opening the message tab refreshes the badge from the database.
                int unreadCount = MsgDbManager.getInstance().countUnread();
                if (unreadCount == 0) {
                    BottomBarView.getMsgCountView()
                            .setVisibility(View.INVISIBLE);
                } else {
                    BottomBarView.getMsgCountView()
                            .setVisibility(View.VISIBLE);
                    BottomBarView.getMsgCountView().setText(
                            String.valueOf(unreadCount));
                }
                break;
        }

    }

    public void addFragment(final Fragment frag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments go into the view with id 9000000. Plain commit() requires the activity state
        // not to be saved yet.
        transaction.add(9000000, frag);
        transaction.commit();

    }

    public void showFragment(final Fragment frag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hides every existing fragment and shows the target in one transaction, so exactly one
        // stays visible.
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
        if (giftFragment != null) {
            transaction.hide(giftFragment);
        }
        if (msgFragment != null) {
            transaction.hide(msgFragment);
        }
        transaction.show(frag);
        transaction.commitAllowingStateLoss();
    }

    public void showOrHideEditMsgText(final boolean isShow) {
        // Only the message tab can show the edit button. Other titles leave it unchanged.
        if (headerView.getTitleView().getText().toString()
                .equals(AppStrings.TITLE_MSG)) {
            headerView.getEditButton()
                    .setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showShortText(final String msg) {
        if (this != null) {
            ToastHelper.showToast(this, msg);
        }
    }

    public void onEvent(MsgUpdateEvent event) {

        // A zero count is ignored, so the badge keeps its last value.
        if (event.getCount() != 0) {
            Message msg = new Message();
            msg.what = UPDATE_MSG_FLAG;
            // The count travels as a string and is parsed back in the handler.
            msg.obj = event.getCount() + "";// 未读消息数
            mHandler.sendMessage(msg);
        }
    }

    public void onEvent(VisibilityEvent event) {
        mainView.setEditBarVisible(event.isVisible());
        // Hiding the edit bar also resets its state.
        if (!event.isVisible()) {
            mainView.resetEditBar();
        }
    }

    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_MSG_FLAG:
                    String count = (String) msg.obj;
                    int mCount;
                    try {
                        mCount = Integer.parseInt(count);
                        bottomBarView.setMsgCount(mCount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }
    };

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    };

}

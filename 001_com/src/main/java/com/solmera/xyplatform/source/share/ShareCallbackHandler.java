/*
 * Turns ShareSDK share and account-removal callbacks into short toast messages. ShareListener and
 * the anonymous listener in removeAccount each pack a callback into a Message: arg1 holds the
 * outcome (ACTION_COMPLETE, ACTION_ERROR or ACTION_CANCEL), arg2 the SDK's action code, what the
 * tip category, and obj a PendingAction carrying the Context and any Throwable.
 * UIHandler.sendMessage hands that Message back to this singleton's handleMessage. handleMessage
 * picks a string from AppStrings by outcome and category and shows it with Toast, so the Context
 * must stay usable until the message is handled.
 */
package com.solmera.xyplatform.source.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.SdkConfig;

import java.util.HashMap;

public final class ShareCallbackHandler implements Handler.Callback {
    /**
     * Outcome codes written to Message.arg1. handleMessage switches on the literals 1, 2 and 3, so
     * these values must stay in step with those cases.
     */
    public static int ACTION_COMPLETE = 1;
    public static int ACTION_ERROR = 2;
    public static int ACTION_CANCEL = 3;

    /**
     * Zero-length array used only as the monitor for lazy creation in getInstance.
     */
    private static byte[] lock = new byte[0];
    private static ShareCallbackHandler instance = null;

    private ShareCallbackHandler() {
    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static ShareCallbackHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareCallbackHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false after handling. A message whose obj is not a PendingAction is ignored and
     * produces no toast.
     */
    public final boolean handleMessage(Message msg) {
        PendingAction action = null;
        if (msg.obj instanceof PendingAction) {
            action = (PendingAction) msg.obj;
        }
        if (action == null) {
            return false;
        }
        Context context = action.getContext();
        Throwable error = action.getError();


        // Maps the SDK action code in arg2 to a readable name. Codes not listed, such as 3 or 4,
        // stay "UNKNOWN". The name is shown only when no tip below replaces it.
        String plat = "UNKNOWN";
        switch (msg.arg2) {
            case 1:
                plat = "ACTION_AUTHORIZING";
                break;
            case 2:
                plat = "ACTION_GETTING_FRIEND_LIST";
                break;
            case 5:
                plat = "ACTION_SENDING_DIRECT_MESSAGE";
                break;
            case 6:
                plat = "ACTION_FOLLOWING_USER";
                break;
            case 7:
                plat = "ACTION_TIMELINE";
                break;
            case 8:
                plat = "ACTION_USER_INFOR";
                break;
            case 9:
                plat = "ACTION_SHARE";
                break;
        }

        // Falls back to the action name when no tip applies
        String operate = plat;
        // Picks the tip by outcome, then by the category in what. Categories 0, 1 and 2 have their
        // own strings, and any other value uses the Other string. For example, arg1 = 3 and what =
        // 1 shows cancelTipType1. An arg1 outside 1 to 3 leaves the action name from arg2.
        switch (msg.arg1) {
            case 1: {
                if (msg.what == 0) {
                    operate = AppStrings.completeTipType0;
                } else if (msg.what == 1) {
                    operate = AppStrings.completeTipType1;
                } else if (msg.what == 2) {
                    operate = AppStrings.completeTipType2;
                } else {
                    operate = AppStrings.completeTipOther;
                }
            }
            break;
            case 2: {
                // With no Throwable attached, the error case sets nothing and the toast shows only
                // the action name, e.g. "ACTION_SHARE" for arg2 = 9.
                if (error != null) {
                    // Matched by simple class name, so the WeChat exception classes need not be
                    // imported. A missing client and an unsupported timeline both give the
                    // client-unavailable tip, and this is checked before the category.
                    if ("WechatClientNotExistException"
                            .equals(error.getClass().getSimpleName())) {
                        operate = AppStrings.clientUnavailableTip;
                    } else if ("WechatTimelineNotSupportedException"
                            .equals(error.getClass().getSimpleName())) {
                        operate = AppStrings.clientUnavailableTip;

                    } else if (msg.what == 0) {
                        operate = AppStrings.errorTipType0;
                    } else if (msg.what == 1) {
                        operate = AppStrings.errorTipType1;
                    } else if (msg.what == 2) {
                        operate = AppStrings.errorTipType2;
                    } else {
                        operate = AppStrings.errorTipOther;
                    }
                }
            }
            break;
            case 3: {
                if (msg.what == 0) {
                    operate = AppStrings.cancelTipType0;
                } else if (msg.what == 1) {
                    operate = AppStrings.cancelTipType1;
                } else if (msg.what == 2) {
                    operate = AppStrings.cancelTipType2;
                } else {
                    operate = AppStrings.cancelTipOther;
                }
            }
            break;
        }
        Toast.makeText(context, operate, Toast.LENGTH_SHORT).show();
        return false;
    }

    public interface ResultCallback {
    }

    /**
     * Carries per-callback data from a listener to handleMessage, which reads back the context and
     * the error.
     */
    final class PendingAction {
        private Context context;
        private ResultCallback callback;
        private String text;
        private Platform platform;
        private Throwable error;

        public PendingAction(Context context1, ResultCallback callback1, String text1) {
            context = context1;
            callback = callback1;
            text = text1;
        }

        public final Context getContext() {
            return context;
        }

        public final void setPlatform(Platform platform1) {
            platform = platform1;
        }

        public final Throwable getError() {
            return error;
        }

        public final void setError(Throwable th) {
            error = th;
        }

    }

    /**
     * Listener given to a ShareSDK platform for a share. Each callback copies the ShareData code
     * into what so handleMessage can choose the category tip, and sends the result through
     * UIHandler rather than showing the toast itself.
     */
    public final class ShareListener implements PlatformActionListener {
        private Context context;
        private ShareData action;
        private String text;
        private ResultCallback callback;

        public ShareListener(Context context1, ShareData action1, String text1,
                             ResultCallback callback1) {
            context = context1;
            action = action1;
            text = text1;
            callback = callback1;
        }

        public final void onComplete(Platform platform, int i,
                                     HashMap<String, Object> hashmap) {

            Message ms = new Message();
            ms.arg1 = ACTION_COMPLETE;
            ms.arg2 = i;
            ms.what = action.getCode();

            PendingAction pendingAction = new PendingAction(context, callback,
                    text);
            pendingAction.setPlatform(platform);
            ms.obj = pendingAction;

            // ShareCallbackHandler.this is the enclosing handler, so the message reaches its
            // handleMessage. A ShareListener can only be created through an instance of
            // ShareCallbackHandler.
            UIHandler.sendMessage(ms, ShareCallbackHandler.this);
        }

        public final void onError(Platform platform, int i, Throwable th) {
            th.printStackTrace();
            Message ms = new Message();
            ms.arg1 = ACTION_ERROR;
            ms.arg2 = i;

            ms.what = action.getCode();

            PendingAction pendingAction = new PendingAction(context, callback,
                    text);
            pendingAction.setPlatform(platform);
            // Only a non-null Throwable is stored. handleMessage uses it to detect the WeChat
            // client exceptions.
            if (th != null) {
                pendingAction.setError(th);
            }
            ms.obj = pendingAction;
            UIHandler.sendMessage(ms, ShareCallbackHandler.this);
        }

        public final void onCancel(Platform platform, int i) {
            Message ms = new Message();
            ms.arg1 = ACTION_CANCEL;
            ms.arg2 = i;

            ms.what = action.getCode();

            PendingAction pendingAction = new PendingAction(context, callback,
                    text);
            pendingAction.setPlatform(platform);
            ms.obj = pendingAction;

            UIHandler.sendMessage(ms, ShareCallbackHandler.this);

        }

    }

    /**
     * Asks ShareSdkHelper to drop the authorized account on the platform named by text, and
     * reports the result as a toast through the same message path. callback is null, and text
     * serves both as the platform name and as the PendingAction text.
     */
    public final void removeAccount(final Context context, final String text) {

        int i = 1;
        final ResultCallback callback = null;
        ShareSdkHelper.getInstance().removeAccount(context, text, new PlatformActionListener() {

            public final void onError(Platform platform, int j, Throwable th) {
                th.printStackTrace();
                int k;
                // i is set to 1 above, so k is SdkConfig.accountActionType and the toast uses the
                // account category of each tip.
                if (i == 0) {
                    k = SdkConfig.otherActionType;
                } else {
                    k = SdkConfig.accountActionType;
                }

                Message ms = new Message();
                ms.arg1 = ACTION_ERROR;
                ms.arg2 = j;

                ms.what = k;

                PendingAction pendingAction = new PendingAction(context, callback,
                        text);
                pendingAction.setPlatform(platform);
                if (th != null) {
                    pendingAction.setError(th);
                }
                ms.obj = pendingAction;
                UIHandler.sendMessage(ms,
                        ShareCallbackHandler.this);

            }

            public final void onComplete(Platform platform, int j, HashMap<String, Object> map) {
                int k;
                if (i == 0) {
                    k = SdkConfig.otherActionType;
                } else {
                    k = SdkConfig.accountActionType;
                }
                Message ms = new Message();
                ms.arg1 = ACTION_COMPLETE;
                ms.arg2 = j;
                ms.what = k;

                PendingAction pendingAction = new PendingAction(context, callback,
                        text);
                pendingAction.setPlatform(platform);
                ms.obj = pendingAction;

                UIHandler.sendMessage(ms,
                        ShareCallbackHandler.this);
            }

            public final void onCancel(Platform platform, int j) {
                int k;
                if (i == 0) {
                    k = SdkConfig.otherActionType;
                } else {
                    k = SdkConfig.accountActionType;
                }
                Message ms = new Message();
                ms.arg1 = ACTION_CANCEL;
                ms.arg2 = j;

                ms.what = k;

                PendingAction pendingAction = new PendingAction(context, callback,
                        text);
                pendingAction.setPlatform(platform);
                ms.obj = pendingAction;

                UIHandler.sendMessage(ms,
                        ShareCallbackHandler.this);

            }

        });

    }

}

package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.bean.XYSDKPayBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCallbackNullListener;
import com.solmera.xyplatform.source.interfaces.XYSDKUpdateListener;

/**
 * The host's part: the screen of a game that embeds the SDK, with one button for each call a game
 * makes. A game gives its ids in its own AndroidManifest.xml:
 *
 * <pre>
 * &lt;meta-data android:name="XYSDK_APPID" android:value="10001" /&gt;
 * &lt;meta-data android:name="XYSDK_APPKEY" android:value="exampleGameKey2024" /&gt;
 * </pre>
 *
 * The SDK reads them from the application's meta-data when the game initialises it ("Init SDK").
 */
public class GameActivity extends Activity {

    /** The values this game puts into its manifest meta-data. */
    public static final int XYSDK_APPID = 10001;
    public static final String XYSDK_APPKEY = "exampleGameKey2024";

    /** What the SDK told the game last. */
    public TextView status;

    /** The SDK's number of an order to ask about (the game got it with a paid result, 9997). */
    EditText orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        screen.addView(status);
        button(screen, "Init SDK", v -> init());
        button(screen, "Log in", v -> XYSDKGames.XYLogin(this, (state, info) -> show("login " + state + " " + info)));
        button(screen, "Log in, check update", v -> XYSDKGames.XYLogin(this,
                (state, info) -> show("login " + state + " " + info), new XYSDKUpdateListener() {
                    @Override
                    public void update(UpdateBean bean, boolean isForceUpdate) {
                        show("update " + bean.getF_version() + (isForceUpdate ? " forced" : ""));
                    }

                    @Override
                    public void cancel() {
                        show("no update");
                    }
                }));
        button(screen, "Check update", v -> XYSDKGames.checkAppUpdate(this, new OnDialogCallBackListener() {
            @Override
            public void execute(Object isForce) {
                show("updating" + (Boolean.TRUE.equals(isForce) ? " forced" : ""));
            }

            @Override
            public void cancel() {
                show("no update");
            }
        }));
        button(screen, "Buy 100 gold", v -> XYSDKGames.XYPayResult(this,
                new XYSDKPayBean("100 gold", "100 gold coins for the hero", "1", "game-order-1", 1),
                (state, info) -> show("pay " + state + " " + info)));
        button(screen, "Buy 100 gold by channel", v -> XYSDKGames.XYPayResultByChannel(this,
                new XYSDKPayBean("100 gold", "100 gold coins for the hero", "1", "game-order-2", 1),
                (state, info) -> show("pay " + state + " " + info)));
        orderNo = new EditText(this);
        orderNo.setHint("Order number");
        screen.addView(orderNo);
        button(screen, "Order status", v -> XYSDKGames.getXYPayOrderInfo(orderNo.getText().toString(),
                (state, info) -> show("order " + state + " " + info)));
        button(screen, "User centre", v -> XYSDKGames.gotoUserCenter());
        button(screen, "Floating icon", v -> XYSDKGames.addHoverImageView());
        button(screen, "Remove floating icon", v -> XYSDKGames.removeHoverImageView());
        // the floating-window tip on MIUI phones, otherwise the log-in announcement
        button(screen, "Notices", v -> XYSDKGames.showMIUIDialog(this, "Example game"));
        button(screen, "Log out", v -> XYSDKGames.XYExitAccountByGame(this,
                (name, id) -> show("logged out " + name + " " + id), true));
        button(screen, "Exit game", v -> XYSDKGames.XYExitApp(this, () -> {
            show("exit");
            finish();
        }));
        setContentView(screen);
    }

    /** SDK screens hide the floating icon when they open; back in the game, the game shows it again. */
    @Override
    protected void onResume() {
        super.onResume();
        XYSDKGames.showHoverImageView();
    }

    /** initSDK reads the ids and refuses bad ones with an exception; the game shows why. */
    void init() {
        try {
            XYSDKGames.initSDK(this);
        } catch (XYSDKCallbackNullListener e) {
            show("init refused: " + e.getMessage());
            return;
        }
        XYSDKGames.XYExitAccount(this, (name, id) -> show("switched account " + name + " " + id));
        XYSDKGames.XYVisitorToUser(this, (account, atype) -> show("visitor is now " + account + " " + atype));
        XYSDKGames.XYExitPlatForm(this, () -> show("SDK closed"));
        XYSDKGames.XYCloseRecharge(this, () -> show("recharge closed"));
        show("SDK ready");
    }

    void show(String text) {
        status.setText(text);
    }

    private void button(LinearLayout screen, String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        screen.addView(b);
    }
}

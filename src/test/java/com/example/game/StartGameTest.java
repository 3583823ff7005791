package com.example.game;

import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solmera.xyplatform.source.activity.XYLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the example game under Robolectric (its host here) with the stand-in server,
 * presses "Log in", prints the texts of the SDK screen that opens and saves a screenshot of it to
 * target/start-login.png. Run alone with: mvn -B test -Dtest=StartGameTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGameTest {

    @Test
    public void start() throws Exception {
        GameActivity game = startGame();
        System.out.println("game: " + game.status.getText());
        XYLoginActivity login = openLogin(game); // "Log in": the SDK's splash, then its log-in screen

        View screen = login.getWindow().getDecorView();
        List<String> texts = texts(screen);
        System.out.println("SDK screen " + login.getClass().getSimpleName() + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-login.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        assertTrue(texts.toString(), texts.contains("立即登录") && texts.contains("游客登录"));
    }
}

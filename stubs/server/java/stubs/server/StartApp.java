/*
 * The start command's launcher (not part of the app): under Robolectric, the app's host here, it starts the app with
 * the stand-in server (StandInApp), opens the launcher activity as the system would, follows the screens it opens,
 * then prints what the screen shows and writes a PNG of it to target/screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs.server;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.torbenia.pandoratest.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("io.torbenia.pandoratest", SplashActivity.class.getName());
        Activity screen = Screen.follow(Screen.launch(SplashActivity.class, launcher));
        // the first screen's data comes from the server: wait for its calls to come back
        Thread.sleep(1000);
        Screen.idle();
        System.out.println("server: " + StandInApp.server.url());
        System.out.println(Screen.describe(screen));
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        Screen.png(screen, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}

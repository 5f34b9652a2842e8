package com.garlevel.midisplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, as Android would: the launcher activity from the
 * manifest, then each activity that the app starts. Not a test: run it with
 * {@code mvn -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity; then nothing runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            String screen = intent.getComponent().getClassName();
            System.out.println("Screen opens: " + screen);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(screen).asSubclass(Activity.class), intent).create().start().resume();
            // Advances the clock four seconds so timers and posted work, such as an ad load,
            // finish before checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Only finishing screens are torn down; the others stay resumed.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
            // Each started intent is returned once; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}

/*
 * Launches the manifest's launcher activity under Robolectric and checks AppOpenSplash through its
 * lifecycle: the progress bar, the ad callbacks logged under the "AppOpenAdManager" tag, and which
 * activity it starts next. The helpers share one Application. launch resolves the launch intent,
 * idle advances the main looper's clock, nextScreen takes the next started activity, and adLog
 * collects the ad messages. The static flags on AppState and PreferencesActivity are shared
 * between tests.
 */
package com.garlevel.midisplay.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.garlevel.midisplay.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AppOpenSplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<AppOpenSplash> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the launcher activity is not the splash, so each test drives the screen
        // the app really opens first.
        assertEquals(AppOpenSplash.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppOpenSplash.class, intent).create().start().resume();
    }

    private void idle(int seconds) {
        // Runs the posted main-looper work that falls due within the given seconds, such as the ad
        // load's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String nextScreen() {
        // Each call removes the intent it returns, so a second call sees the next started
        // activity, or null.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String adLog() {
        StringBuilder log = new StringBuilder();
        // Joining with newlines lets a test match two consecutive callbacks as one substring.
        ShadowLog.getLogsForTag("AppOpenAdManager").forEach(item -> log.append(item.msg).append('\n'));
        return log.toString();
    }

    @Test
    public void splashFillsBarThenShowsAdThenOpensPreferences() {
        // The flags are static and outlive other tests' splashes, which are never destroyed.
        AppState.splashShowing = false;
        PreferencesActivity.fromSplash = false;
        ActivityController<AppOpenSplash> splash = launch();
        ProgressBar bar = splash.get().findViewById(R.id.splashProgress);
        // Both flags are already set by launch alone, before any time passes.
        assertTrue(AppState.splashShowing);
        assertTrue(PreferencesActivity.fromSplash);
        assertNull(nextScreen());

        idle(3);
        assertEquals(100, bar.getProgress());
        // The ad's show reports shown and then dismissed, in that order.
        assertTrue(adLog().contains("onAdShowedFullScreenContent.\nonAdDismissedFullScreenContent."));
        assertEquals(PreferencesActivity.class.getName(), nextScreen());
        assertTrue(splash.get().isFinishing());

        splash.pause().stop().destroy();
        assertFalse(AppState.splashShowing);
    }

    @Test
    public void comingBackBeforeAdArrivesOpensPreferencesAtOnceWithoutAd() {
        // Pausing and resuming straight after launch skips the ad and moves on without idling.
        ActivityController<AppOpenSplash> splash = launch().pause().resume();
        assertEquals(PreferencesActivity.class.getName(), nextScreen());
        assertTrue(splash.get().isFinishing());
        assertFalse(adLog().contains("Will show ad."));
    }

    @Test
    public void pausedSplashWaitsForComingBack() {
        ActivityController<AppOpenSplash> splash = launch().pause();
        // Four seconds is more than the three the normal path needs, yet a paused splash still
        // opens nothing.
        idle(4);
        assertNull(nextScreen());
        splash.resume();
        assertEquals(PreferencesActivity.class.getName(), nextScreen());
    }

    @Test
    public void backPressIsIgnored() {
        ActivityController<AppOpenSplash> splash = launch();
        // The splash neither finishes nor starts another screen.
        splash.get().onBackPressed();
        assertFalse(splash.get().isFinishing());
        assertNull(nextScreen());
    }
}

/*
 * Shows a three-second splash screen with a filling progress bar while an app open ad loads in the
 * background, then shows the ad if a fresh one has arrived, and opens the preferences screen and
 * closes itself. onCreate sets shared flags, starts the ad request, the countdown and the
 * animation together. The countdown's finish step is the one place that decides between ad and
 * preferences. The nested manager reports back through ContinueCallback once the ad is dismissed
 * or fails to show. Pausing cancels the countdown, and a later resume runs the finish step
 * directly.
 */
package com.garlevel.midisplay.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import logging.AppLogger;

import com.garlevel.midisplay.R;

import com.google.android.gms.ads.appopen.AppOpenAd;

import state.AppState;

import java.util.Date;

public class AppOpenSplash extends AppCompatActivity {

    private final String logTag = "AppOpenAdActivity";
    public AppOpenAdManager adManager;
    public boolean hasResumed;
    public CountDownTimer countDownTimer;
    public ProgressBar progressBar;
    public long secondsRemaining;

    private void startSplashTimer() {
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down and the +1 rounds up, so 2400 ms left gives 2 + 1 =
                // 3 seconds.
                secondsRemaining = (millisUntilFinished / 1000) + 1;
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;

                // Needs both a loaded ad and one loaded under four hours ago, so an ad whose load
                // takes longer than the three seconds is skipped and preferences opens straight
                // away.
                if (adManager.isAdAvailable()) {
                    AppLogger.info(logTag, "Ad is available");
                    // Preferences opens only when the manager calls onContinue, that is after the
                    // ad is dismissed or fails to show.
                    adManager.presentAd(AppOpenSplash.this, new ContinueCallback() {
                        @Override
                        public void onContinue() {
                            openPreferences();
                            finish();
                        }
                    });
                } else {
                    AppLogger.info(logTag, "Ad is NOT available");
                    openPreferences();
                    finish();
                }
            }
        };
        countDownTimer.start();
    }

    private void startProgressAnimation() {
        // With a single value the animator runs from the bar's current progress to 100, over the
        // same 3000 ms as the countdown, so the bar fills as the timer ends.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 100);
        animation.setDuration(3000);
        animation.start();
    }

    // Back presses are ignored so the splash screen can't be skipped
    @SuppressWarnings("EmptyMethod")
    @Override
    public void onBackPressed() {
    }

    public interface ContinueCallback {
        public void onContinue();
    }

    public void openPreferences() {
        Intent i = new Intent(this, PreferencesActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasResumed = false;
        // Set before anything else so other code reading these static flags sees the splash as
        // active from the start.
        AppState.splashShowing = true;
        PreferencesActivity.fromSplash = true;
        setContentView(R.layout.activity_app_open_ad_loading_screen);
        adManager = new AppOpenAdManager();

        // Started before the countdown so loading overlaps the three-second wait.
        adManager.requestAd(this);
        progressBar = findViewById(R.id.splashProgress);

        startSplashTimer();
        startProgressAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.info(logTag, "onDestroy");
        AppState.splashShowing = false;
        // Cancelling stops onFinish from firing later and opening preferences from an activity
        // that is already gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.info(logTag, "onPause");
        // If the user leaves mid-splash the countdown stops here, and onResume finishes the splash
        // when they return.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.info(logTag, "onResume");
        // The first onResume always follows onCreate, so it only records that fact; any later
        // resume comes after a pause that cancelled the timer.
        if (!hasResumed) {
            hasResumed = true;
        } else {
            // coming back to the activity ends the splash right away
            if (countDownTimer != null) {
                // Calling onFinish directly runs the ad-or-preferences decision at once instead of
                // restarting the countdown.
                countDownTimer.onFinish();
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity; its ad and flags live only as long as this
     * splash instance.
     */
    private static class AppOpenAdManager {
        private final String tag = "AppOpenAdManager";
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowing = false;
        private long loadTime = 0;

        private void requestAd(Context context) {
            // Skips a second load while one is in flight or while a fresh ad is already held.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AppOpenAd.load(
                    context,
                    "ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            AppLogger.debug(tag, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // Stamped only on success; isAdFresh measures age from this time.
                            loadTime = (new Date()).getTime();
                            AppLogger.debug(tag, "onAdLoaded.");
                        }
                    });
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && isAdFresh();
        }

        /**
         * If an ad is already showing it returns without calling the callback; if none is ready it
         * continues at once and starts a new load.
         */
        private void presentAd(final Activity activity, final ContinueCallback callback) {
            if (isShowing) {
                AppLogger.debug(tag, "The app open ad is already showing.");
                return;
            }
            if (!isAdAvailable()) {
                AppLogger.debug(tag, "The app open ad is not ready yet.");
                callback.onContinue();
                requestAd(activity);
                return;
            }
            AppLogger.debug(tag, "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the reference makes each ad single-use, and requestAd then
                            // loads a replacement.
                            appOpenAd = null;
                            isShowing = false;
                            AppLogger.debug(tag, "onAdDismissedFullScreenContent.");
                            callback.onContinue();
                            requestAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowing = false;
                            AppLogger.debug(tag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            callback.onContinue();
                            requestAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppLogger.debug(tag, "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so a second call while the ad is on screen returns early.
            isShowing = true;
            appOpenAd.show(activity);
        }

        private boolean isAdFresh() {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Four hours is 4 × 3,600,000 = 14,400,000 ms; an ad loaded 14,399,999 ms ago still
            // counts as fresh, one loaded 14,400,000 ms ago does not.
            return (dateDifference < (numMilliSecondsPerHour * 4));
        }

    }
}

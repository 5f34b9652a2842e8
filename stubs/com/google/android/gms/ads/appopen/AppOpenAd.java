// Stand-in for the mobile-ads SDK's app-open ad (an ad service, not rebuilt here). A load reaches
// no network: it answers with a new ad later on the main looper, never inside the load call.
// Showing displays nothing; it tells the callback the ad was shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        // Always succeeds, with no network request; the SDK can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    public interface AppOpenAdLoadCallback {
        void onAdFailedToLoad(LoadAdError loadAdError);

        void onAdLoaded(AppOpenAd ad);
    }
}

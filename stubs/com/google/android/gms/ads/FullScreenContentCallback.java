// Stand-in for the mobile-ads SDK's full-screen content callback (an ad service, not rebuilt here).
package com.google.android.gms.ads;

/**
 * An abstract class in the SDK.
 */
public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}

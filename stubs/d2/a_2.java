// Stand-in for the mobile-ads SDK's app-open ad (an ad service, not rebuilt here). A load reaches
// no network: it answers with a new ad later on the main looper, never inside the load call.
// Showing displays nothing; it tells the callback the ad was shown, then dismissed.
package d2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b2.f_2;
import b2.l_2;
import b2.m_2;

public class a_2 {
    private l_2 callback;

    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(l_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        callback.e();
        callback.b();
    }

    public interface a_3 {
        // The load failed.
        void a(m_2 loadAdError);

        // The ad loaded.
        void b(a_2 ad);
    }
}

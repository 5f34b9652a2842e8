// Stand-in for the mobile-ads SDK's full-screen content callback (an ad service, not rebuilt here).
package b2;

public interface l_2 {
    // The ad was dismissed.
    void b();

    // The ad failed to show.
    void c(a_2 adError);

    // The ad was shown.
    void e();
}

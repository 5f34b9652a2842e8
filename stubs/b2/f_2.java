// Stand-in for the mobile-ads SDK's ad request and its builder (an ad service, not rebuilt here).
package b2;

public class f_2 {

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

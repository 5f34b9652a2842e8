// Stand-in for the mobile-ads SDK's load error (an ad service, not rebuilt here).
package b2;

public class m_2 extends a_2 {

    public m_2(String message) {
        super(message);
    }
}

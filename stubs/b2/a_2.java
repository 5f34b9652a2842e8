// Stand-in for the mobile-ads SDK's ad error (an ad service, not rebuilt here): holds its message.
package b2;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}

package state;

/**
 * The flag is static, so it outlives any one splash instance.
 */
public class AppState {

    // True while the splash screen is up.
    public static boolean splashShowing;
}

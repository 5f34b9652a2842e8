/*
 * Writes log messages at info or debug level through android.util.Log, using the caller's tag.
 */
package logging;

import android.util.Log;

public class AppLogger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

package d.l.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the device-log library (not served here): each entry goes to logcat and, at or above the level, into a
 * SQLite log on this machine.
 */
public class f_2 {
    public static int a = Log.WARN;
    public static c_2 b;
    private static g_2 c;

    /** Opens the log and drops the entries older than the expiry. */
    public static void e(Context context, int expirySeconds, g_2 formatter) {
        c = formatter;
        if (b != null) {
            b.a.close();
        }
        b = new c_2(new b_2(context.getApplicationContext()));
        b.a.a();
        e_2.b(b.a.b, System.currentTimeMillis() - expirySeconds * 1000L);
    }

    /** Whether the log is open. */
    public static boolean f() {
        return b != null;
    }

    public static void a(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    private static void log(int level, String tag, String message) {
        Log.println(level, tag, message);
        if (f() && level >= a) {
            b.a.a();
            e_2.a(b.a.b, c.a(level, tag, message));
        }
    }
}

package d.j.b.n.d.j;

import android.util.Log;

/** Stand-in for the crash-report service's controller: its background worker writes the log, kept in logcat. */
public class t {
    public static final String TAG = "CrashLog";
    public final i f = new i();

    /** Writes one line of the log. */
    public void a(long elapsed, String message) {
        Log.i(TAG, elapsed + " " + message);
    }
}

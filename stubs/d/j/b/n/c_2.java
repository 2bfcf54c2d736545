package d.j.b.n;

import android.util.Log;

import d.j.b.n.d.j.g0;
import d.j.b.n.d.j.t;

/** Stand-in for the crash-report service (which can't be had here): its log is kept on this machine, in logcat. */
public class c_2 {
    private static final c_2 instance = new c_2();
    public final g0 a = new g0();

    public static c_2 a() {
        return instance;
    }

    /** Records an exception. */
    public void b(final Throwable exception) {
        // Crashlytics ignores a null; here it is logged.
        a.g.f.b(() -> Log.w(t.TAG, "Recorded exception", exception));
    }
}

package d.j.a.b.d.o.p;

import android.app.Activity;

/** Stand-in for Play services' lifecycle activity under its short name: the activity whose lifecycle is followed. */
public class i {
    public final Activity a;

    public i(Activity activity) {
        a = activity;
    }
}

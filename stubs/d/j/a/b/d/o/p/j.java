package d.j.a.b.d.o.p;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' lifecycle fragment under its short name: a headless fragment of the activity that keeps
 * callbacks by name and tells them when the activity stops.
 */
public class j extends Fragment {
    private static final String TAG = "LifecycleFragmentImpl";
    private final Map<String, LifecycleCallback> c = new HashMap<>();

    /** The activity's fragment, the same one each time. */
    public static j a(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        j fragment = (j) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new j();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void a(String name, LifecycleCallback callback) {
        // A repeated name replaces the callback here; Play services' fragment throws
        // IllegalArgumentException.
        c.put(name, callback);
    }

    /** The callback registered under that name, or null. */
    public <T extends LifecycleCallback> T b(String name, Class<T> type) {
        return type.cast(c.get(name));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only onStop is forwarded; Play services' fragment also forwards start, resume and
        // destroy.
        for (LifecycleCallback callback : c.values()) {
            callback.onStop();
        }
    }
}

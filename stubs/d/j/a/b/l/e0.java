package d.j.a.b.l;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services' task implementation under its short name: completes once and hands on its result. */
public final class e0<TResult> extends h_2<TResult> {
    public final a0<TResult> b = new a0<>();
    private boolean a;
    private TResult c;

    @Override
    public TResult d() {
        // Before completion this gives null, unlike Play services, whose getter throws.
        synchronized (b) {
            return c;
        }
    }

    /** Completes with the result and delivers it. */
    public void p(TResult result) {
        synchronized (b) {
            // A second completion replaces the result here; Play services throws instead.
            c = result;
            a = true;
        }
        q();
    }

    /** Delivers to the queued listeners, once complete. */
    public void q() {
        synchronized (b) {
            if (!a) {
                return;
            }
        }
        b.a(this);
    }

    /** Registered with an activity's lifecycle fragment: drops the listeners when the activity stops. */
    public static class a_2 extends LifecycleCallback {
        public final List<WeakReference<x<?>>> c = new ArrayList<>();

        public a_2(d.j.a.b.d.o.p.j fragment) {
            super(fragment);
            fragment.a("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (c) {
                for (WeakReference<x<?>> reference : c) {
                    x<?> listener = reference.get();
                    if (listener != null) {
                        listener.a();
                    }
                }
                c.clear();
            }
        }
    }
}

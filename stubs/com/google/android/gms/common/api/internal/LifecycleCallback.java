package com.google.android.gms.common.api.internal;

import d.j.a.b.d.o.p.i;
import d.j.a.b.d.o.p.j;

/** Stand-in for Play services' lifecycle callback (not served here): told when its activity stops. */
public class LifecycleCallback {
    public final j a;

    protected LifecycleCallback(j fragment) {
        a = fragment;
    }

    /** The lifecycle fragment of that activity. */
    public static j b(i activity) {
        return j.a(activity.a);
    }

    /**
     * Play services' class also has onStart, onResume and onDestroy.
     */
    public void onStop() {
    }
}

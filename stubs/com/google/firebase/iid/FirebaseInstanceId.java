package com.google.firebase.iid;

import d.j.a.b.l.e0;
import d.j.a.b.l.h_2;
import d.j.b.s.a_2;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, whose token service can't be had here: this instance's push token is made on
 * this machine, and each task completes with it off the main thread.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String a = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId b() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The token task. */
    public h_2<a_2> c() {
        final e0<a_2> task = new e0<>();
        // Always succeeds with the same UUID; Firebase's own task can fail.
        new Thread(() -> task.p(new a_2(a))).start();
        return task;
    }
}

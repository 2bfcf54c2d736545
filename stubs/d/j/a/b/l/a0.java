package d.j.a.b.l;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for Play services' listener queue of a task, under a short name. */
public class a0<TResult> {
    private final Queue<x<TResult>> a = new ArrayDeque<>();

    public synchronized void b(x<TResult> listener) {
        a.add(listener);
    }

    /** Hands the complete task to each queued listener, once. */
    public void a(h_2<TResult> task) {
        x<TResult> listener;
        while ((listener = poll()) != null) {
            listener.b(task);
        }
    }

    private synchronized x<TResult> poll() {
        return a.poll();
    }
}

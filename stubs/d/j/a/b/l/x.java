package d.j.a.b.l;

import java.util.concurrent.Executor;

/** Stand-in for Play services' success completion listener under its short name: hands the result to its listener on
 * its executor, unless it was dropped first. */
public class x<TResult> {
    private final Executor c;
    private f<? super TResult> d;

    public x(Executor executor, f<? super TResult> listener) {
        c = executor;
        d = listener;
    }

    /** Drops the listener. */
    public synchronized void a() {
        d = null;
    }

    private synchronized f<? super TResult> listener() {
        return d;
    }

    public void b(final h_2<TResult> task) {
        c.execute(() -> {
            f<? super TResult> listener = listener();
            // Here any complete task is delivered; Play services delivers only successful ones.
            if (listener != null) {
                listener.a(task.d());
            }
        });
    }
}

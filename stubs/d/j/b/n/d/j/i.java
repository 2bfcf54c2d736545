package d.j.b.n.d.j;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the crash-report service's background worker: runs its tasks in order on one thread. */
public class i {
    private final Executor a = Executors.newSingleThreadExecutor();

    public void b(Runnable task) {
        a.execute(task);
    }
}

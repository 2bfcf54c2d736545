package d.j.b.n.d.j;

/** Stand-in for the crash-report service's task that writes one log line: the elapsed ms and the message. */
public class l implements Runnable {
    private final t a;
    private final long b;
    private final String c;

    public l(t controller, long elapsed, String message) {
        a = controller;
        b = elapsed;
        c = message;
    }

    @Override
    public void run() {
        a.a(b, c);
    }
}

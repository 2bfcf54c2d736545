package d.j.b.n.d.j;

/** Stand-in for the crash-report service's core: its start time and controller. */
public class g0 {
    public final long d_5 = System.currentTimeMillis();
    public final t g = new t();
}

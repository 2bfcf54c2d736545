package d.j.a.b.l;

/** Stand-in for Play services' task under its short name (the tasks library is not served here). */
public abstract class h_2<TResult> {

    /** The result, once complete. */
    public abstract TResult d();
}

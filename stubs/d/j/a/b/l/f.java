package d.j.a.b.l;

/** Stand-in for Play services' success listener, under a short name. */
public interface f<TResult> {

    void a(TResult result);
}

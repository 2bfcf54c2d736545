package d.l.a;

/** Stand-in for the device-log library's log list: the source it reads and writes. */
public class c_2 {
    public final b_2 a;

    public c_2(b_2 source) {
        a = source;
    }
}

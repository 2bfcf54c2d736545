package d.l.a;

/** Stand-in for the device-log library's entry: its formatted text. */
public class d_2 {
    public final String b;

    public d_2(String text) {
        b = text;
    }
}

package d.j.b.s;

/** Stand-in for Firebase's instance id result under its short name: holds the token. */
public class a_2 {
    public final String a;

    public a_2(String token) {
        a = token;
    }
}

package d.d.b;

import com.android.volley.Request;
import com.android.volley.Response;

/** Stand-in for Volley's request under its short name; hands on to com.android.volley.Request. */
public abstract class m<T> extends Request<T> {
    public n i_2;
    public int h;
    public final boolean j = shouldCache();

    public m(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** Adds a marker; the sequence its queue has just written into h takes effect with it. */
    public void f(String tag) {
        setSequence(h);
        addMarker(tag);
    }

    /** Leaves its queue's current requests once finished. */
    @Override
    protected void onFinish() {
        super.onFinish();
        if (i_2 != null) {
            synchronized (i_2.b) {
                i_2.b.remove(this);
            }
        }
    }
}

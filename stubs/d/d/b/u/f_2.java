package d.d.b.u;

import com.android.volley.toolbox.HurlStack;

/** Stand-in for Volley's HttpURLConnection stack under its short name; hands on to com.android.volley.toolbox.HurlStack. */
public class f_2 extends HurlStack {
}

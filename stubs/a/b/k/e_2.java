package a.b.k;

import android.app.Activity;

/** Stand-in for the support library's app-compat activity (not served here): the framework's Activity does the work. */
public class e_2 extends Activity {
}

package a.b.k;

import android.app.Activity;

/**
 * Stand-in for the support library's app-compat activity, which needs its own resources and theme: the framework's
 * Activity does the work.
 */
public class e_2 extends Activity {
}

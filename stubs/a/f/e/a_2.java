package a.f.e;

import android.app.Activity;

/** Stand-in for the support library's activity helper (not served here): the framework asks for the permissions. */
public class a_2 {

    public static void n(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

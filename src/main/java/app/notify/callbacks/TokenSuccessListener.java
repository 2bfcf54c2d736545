/*
 * Each call of a writes result.a into the application's ah_firebase preferences under regId;
 * apply() makes it readable at once and writes the file later, and using the application context
 * means NotifyTest's prefs("ah_firebase") reads the same file.
 */
package app.notify.callbacks;

import android.content.Context;
import android.util.Log;

import com.dordera.adem.MainActivity;

import d.j.a.b.l.f;
import d.j.b.s.a_2;

/** Keeps this device's push token where MainActivity reads it. */
public class TokenSuccessListener implements f<a_2> {
    private final MainActivity activity;

    public TokenSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 result) {
        Log.e(MainActivity.logTag, "Firebase token received");
        activity.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("regId", result.a).apply();
    }
}

/*
 * Called by Volley when the registration request fails; the error goes to the Android log under
 * MainActivity.logTag, to f_2.a with a device label, and to c_2.a().b.
 */
package app.notify.callbacks;

import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dordera.adem.MainActivity;

import d.l.a.f_2;

/** Logs a failed token registration, to the device log and the crash log. */
public class NotifyErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    public NotifyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(MainActivity.logTag, "Notify error : " + error);
        // The first argument joins the activity's current seconds, the SDK level and the device
        // name, built the same way as in NotifyResponseListener so that success and failure
        // entries share one label format.
        f_2.a("APP_USER_LOG : " + activity.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + activity.getDeviceName(),
                "Notify error : " + error);
        d.j.b.n.c_2.a().b(error);
    }
}

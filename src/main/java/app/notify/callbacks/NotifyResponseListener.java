/*
 * Receives the decoded reply text from NotifyRequest.deliverResponse and records it in the Android
 * log under MainActivity.logTag and through f_2.a, with the same device label NotifyErrorListener
 * builds.
 */
package app.notify.callbacks;

import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.dordera.adem.MainActivity;

import d.l.a.f_2;

/** Logs the portal's answer to the token registration. */
public class NotifyResponseListener implements Response.Listener<String> {
    private final MainActivity activity;

    public NotifyResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e(MainActivity.logTag, "Notify response : " + response);
        f_2.a("APP_USER_LOG : " + activity.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + activity.getDeviceName(),
                "Notify response : " + response);
    }
}

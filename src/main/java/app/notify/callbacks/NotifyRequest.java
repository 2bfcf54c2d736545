/*
 * Builds the portal registration request. The constructor fixes phone and token, and Volley then
 * reads getParams to form the body. It decodes the reply in parseNetworkResponse on a worker
 * thread, and deliverResponse hands the text to NotifyResponseListener. Failures go to the
 * NotifyErrorListener passed to the super constructor.
 */
package app.notify.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dordera.adem.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import d.d.b.m;

/** The form POST that registers this phone's push token with the portal. */
public class NotifyRequest extends m<String> {
    private final NotifyResponseListener listener;
    private final String phone;
    private final String token;

    public NotifyRequest(MainActivity activity, int method, String url, NotifyResponseListener listener,
                         NotifyErrorListener errorListener, String token) {
        super(method, url, errorListener);
        this.listener = listener;
        // The phone is copied when the request is made, so a later change to activity.phoneNumber
        // does not reach a request already built.
        this.phone = activity.phoneNumber;
        // A null token is sent as an empty value rather than left out; NotifyTest expects exactly
        // that on a login made before any token is stored.
        this.token = token == null ? "" : token;
    }

    @Override
    protected Map<String, String> getParams() {
        // LinkedHashMap keeps phone ahead of token in the encoded body, as in phone=555&token=...
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("token", token);
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // The charset comes from the Content-Type header, with Volley's ISO-8859-1 when none
            // is named; a charset Java doesn't support falls back to the platform default.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}

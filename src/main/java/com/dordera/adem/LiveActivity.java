/*
 * Loads a meeting address, built once in onCreate from the starting intent's extras, into the
 * WebView of the activity_main layout.
 */
package com.dordera.adem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import a.b.k.e_2;

import com.ademlms.ademlmsv2.R;

/** Opens a live class: the meeting room MEET_ID, joined under the user's display name and email. */
public class LiveActivity extends e_2 {

    public String meetUrl = "https://meet.jit.si/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, WebView hands link navigation to another app; with one, the
        // meeting's own redirects stay in this view.
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        // Each part is Uri-encoded, and the name and email are first wrapped in double quotes:
        // MEET_ID room7 and a name with one space give meetUrl, then
        // room7#userInfo.displayName=%22 with the name's space as %20 and a closing %22, and the
        // email's @ becomes %40.
        webView.loadUrl(meetUrl + Uri.encode(intent.getStringExtra("MEET_ID"))
                + "#userInfo.displayName=" + Uri.encode("\"" + intent.getStringExtra("displayName") + "\"")
                + "&userInfo.email=" + Uri.encode("\"" + intent.getStringExtra("emailID") + "\""));
    }
}

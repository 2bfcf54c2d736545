/*
 * Runs the learning portal inside a WebView and steers its navigation from native code. onCreate
 * exports stored log entries to a file, asks for storage and camera permissions, and builds the
 * start login URL from the saved user id; loadPage then installs the WebView clients and settings
 * and loads a page. shouldOverrideUrlLoading takes every link: login pages save the user id and
 * phone and queue a notify request, live pages open LiveActivity, file links go to
 * DownloadManager, and logout clears the id. pendingDownloadUrl carries a download across the
 * permission request, and fileUploadCallback with cameraPhotoPath carry an upload across the
 * chooser activity. currentUrl drives the back-button rules, and reloadOnResume makes onResume
 * reload the landing page after a live session.
 */
package com.dordera.adem;

import a.b.k.e_2;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.notify.callbacks.NotifyErrorListener;
import app.notify.callbacks.NotifyRequest;
import app.notify.callbacks.NotifyResponseListener;
import app.notify.callbacks.TokenSuccessListener;

import com.ademlms.ademlmsv2.R;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.iid.FirebaseInstanceId;

import d.d.b.m;
import d.d.b.n;
import d.j.a.b.d.o.p.i;
import d.j.a.b.l.e0;
import d.j.a.b.l.h_2;
import d.j.a.b.l.j;
import d.j.a.b.l.x;
import d.j.b.n.d.j.g0;
import d.j.b.n.d.j.l;
import d.j.b.n.d.j.t;
import d.l.a.d_2;
import d.l.a.f_2;
import d.l.a.g_2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * All state lives in public instance fields that the anonymous WebView clients and the lifecycle
 * callbacks read and write on the same activity instance.
 */
public class MainActivity extends e_2 {

    public WebView webView;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it. It is answered once and then set to null, and a new chooser first answers any
     * old one with null.
     */
    public ValueCallback<Uri[]> fileUploadCallback;
    public static final String logTag = MainActivity.class.getSimpleName();
    public String currentUrl;
    /**
     * Only ever 0 or 1: the first back press on a login or landing page shows a toast and sets it
     * to 1, and a later press while it is 1 sends the user home and resets it to 0.
     */
    public int backPressCount = 0;
    public SharedPreferences loginPrefs;
    public SharedPreferences appPrefs;
    /**
     * Set to true just before LiveActivity starts and consumed once by onResume, which then
     * reloads the landing page.
     */
    public Boolean reloadOnResume = false;
    public URLDecoder urlDecoder;
    /**
     * pendingDownloadUrl holds a download that was blocked on permission.
     * onRequestPermissionsResult starts it and clears it only when every permission is granted; on
     * denial it stays set, so a later full grant with code 100 still starts it.
     */
    public String phoneNumber, pendingDownloadUrl;
    /**
     * All three are requested together under code 100, and the result handler treats the request
     * as accepted only when every one is granted.
     */
    public String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA
    };
    /**
     * Matched with contains anywhere in the URL, so "/a.pdf?v=1" counts, and ".doc" and ".xls"
     * also hit ".docx" and ".xlsx" URLs. The loop returns on the first hit, so the order of the
     * list does not change the result.
     */
    public String[] downloadableExtensions = new String[]{
            ".pdf", ".doc", ".docx", ".xls", ".xlm", ".xlsx", ".ppt", ".pptx",
            ".jpg", ".jpeg", ".png", ".gif", ".mp4", ".mov", ".mp3"};
    /**
     * Besides being the notify endpoint, its host is the one isPortalUrl compares against, so
     * changing it also changes which links may store login data or get the id appended.
     */
    public String notifyUrl = "https://learning.example/dashboard/notify.php";

    /**
     * Stays null until an index.php link on the portal host with a saved id sets it to false.
     */
    public Boolean idAppendedFlag;
    /**
     * Created lazily on the first successful login, with a disk cache in the "volley" folder under
     * the cache dir, and reused by later logins.
     */
    public n requestQueue;

    /**
     * Creates an empty temp file named "JPEG_" plus a yyyyMMdd_HHmmss stamp, an underscore and a
     * random part, ending in ".jpg", in the app's pictures folder. An IOException from
     * createTempFile is caught here and null is returned, so callers must check for null rather
     * than rely on the throws clause.
     */
    public static File createImageFile(MainActivity ctx) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Returns "" for an empty string and otherwise uppercases only the first character, so "acme"
     * becomes "Acme" and "xPad" becomes "XPad"; a null argument throws.
     */
    public final String capitalizeFirst(String s) {
        if (s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Compares the model with the manufacturer case-insensitively to avoid a doubled brand:
     * manufacturer "acme" with model "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1"
     * from "Acme" + " " + "X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }

    /**
     * Integer division truncates to whole seconds, so 1234567 ms gives "1234".
     */
    public final String currentTimeSeconds() {
        Long tsLong = System.currentTimeMillis() / 1000;
        return tsLong.toString();
    }

    /**
     * True only when the scheme is https in any case and the host equals the notify URL's host,
     * ignoring case; ports and paths are not compared, a subdomain does not match, and a relative
     * URL has a null host and returns false.
     */
    private boolean isPortalUrl(String url) {
        Uri target = Uri.parse(url);
        String portalHost = Uri.parse(notifyUrl).getHost();
        return "https".equalsIgnoreCase(target.getScheme())
                && portalHost != null
                && portalHost.equalsIgnoreCase(target.getHost());
    }

    /**
     * The only URL check is that "http" appears somewhere in the string; anything else gets a
     * toast. The file always goes to the public Downloads folder as "download.<ext>", and any
     * exception from setting the destination or enqueueing is caught, passed to d.j.b.n.c_2.a().b
     * and printed, so the caller never sees a failure.
     */
    public static void startDownload(MainActivity context, String url) {
        /* Code To Download file */

        f_2.a("APP_USER_LOG : " + context.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + context.getDeviceName(),
                "Going to download from server : " + url);
        if (url.contains("http")) {
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setDescription("Learning Portal");
            request.setTitle("File Download");

            // Keeps the text after the last '.' as the file extension
            String fileExt = "";
            // Each '.' clears what was gathered, so only the text after the last dot survives,
            // query included: "f.pdf?v=1" gives "pdf?v=1", and a URL whose last dot is in the
            // host, like "h.com/file", gives "com/file".
            for (int i = 0; i < url.length(); i++) {
                char nxtChar = url.charAt(i);

                if (nxtChar == '.') {
                    fileExt = "";
                } else {
                    fileExt = fileExt + nxtChar;
                }
            }

            Log.e("Format Final:", fileExt);
            f_2.a("APP_USER_LOG : " + context.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + context.getDeviceName(),
                    "Format final : " + fileExt);

            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            try {
                f_2.a("APP_USER_LOG : " + context.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + context.getDeviceName(),
                        "Try block of download");
                // setDestinationInExternalPublicDir can throw when the Downloads folder cannot be
                // created, which is why it sits inside the try together with the enqueue.
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "download" + "." + fileExt);
                DownloadManager manager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
            } catch (Exception e) {
                f_2.a("APP_USER_LOG : " + context.currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + context.getDeviceName(),
                        "Catch block of download");
                d.j.b.n.c_2.a().b(e);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Invalid Download URL", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LOG", "onCreate of MainActivity");
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webview);
        // Logs expire after one week
        f_2.e(this, 604800, new g_2(this));
        f_2.a = Log.VERBOSE;
        File newfileLog = null;
        // Export runs only when f_2.f() is true. Because TextUtils.isEmpty(null) is always true,
        // fileName is always the generated name plus ".txt", with characters the pattern matches
        // replaced by underscores.
        if (f_2.f()) {
            String fileName = TextUtils.isEmpty(null)
                    ? (d.l.a.h.a_2.a() + ".txt").replaceAll("[^a-zA-Z0-9_\\\\-\\\\.]", "_")
                    : null;
            // batchCount sets how many passes the loop below makes; it is 0, so no pass runs, when
            // f_2.f() is false.
            int batchCount;
            if (!f_2.f()) {
                batchCount = 0;
            } else {
                d.l.a.b_2 dataSource = f_2.b.a;
                dataSource.a();
                batchCount = d.l.a.e_2.c(dataSource.b);
            }
            // Each pass fetches with d.l.a.e_2.d(dataSource.b, 1), collects each entry's b string
            // as a line and writes the lines under the same fileName. A failed fetch, even an
            // OutOfMemoryError, gives null, and that pass writes nothing.
            for (; batchCount != 0; batchCount--) {
                List<d_2> logs = new ArrayList<>();
                if (f_2.f()) {
                    d.l.a.b_2 dataSource = f_2.b.a;
                    dataSource.a();
                    try {
                        logs = d.l.a.e_2.d(dataSource.b, 1);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                        logs = null;
                    }
                }
                if (logs != null && !logs.isEmpty()) {
                    ArrayList<String> logLines = new ArrayList<>();
                    for (d_2 logEntry : logs) {
                        logLines.add(logEntry.b);
                    }
                    newfileLog = d.l.a.h.b_2.c(this, logLines, fileName);
                    if (newfileLog != null) {
                        f_2.d("HyperLog", "Log File has been created at " + newfileLog.getAbsolutePath());
                    }
                }
            }
        }
        // Only the file from the last pass that wrote one is reported here.
        if (newfileLog != null && newfileLog.exists()){
            Log.e("Log File Created : ", newfileLog.getAbsolutePath());
        }

        // The request is made only when write access is missing, yet it asks for all three
        // permissions at once.
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 100);
        }

        // The user id lives in "logonStatus", while the first-run flag lives in a separate
        // preference file.
        loginPrefs = getSharedPreferences("logonStatus", MODE_PRIVATE);
        String uid = loginPrefs.getString("userId", "");

        appPrefs = getSharedPreferences("com.dordera.adem", MODE_PRIVATE);
        boolean isFirst = appPrefs.getBoolean("firstRun", true);

        String url = "https://learning.example/dashboard/mobile-login.php";

        // On first run the id is not appended even if one is stored, and firstRun is cleared for
        // later launches. Otherwise a saved id "42" gives the login URL plus "?id=42".
        if (TextUtils.isEmpty(uid) || isFirst) {
            Log.e("UID EMPTY","UID EMPTY");
            appPrefs.edit().putBoolean("firstRun", false).apply();
        }else {
            url = url.concat("?id=").concat(uid);
        }
        Log.e("TAG", url);
        loadPage(url);
    }

    /**
     * Sets currentUrl and installs a fresh chrome client and view client on every call, so each
     * call starts with no progress dialog and no fullscreen state. It then applies the settings
     * and loads the URL unless it contains "live.php". It is called from onCreate, onBackPressed
     * and onResume.
     */
    public final void loadPage(String url) {
        currentUrl = url;
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                Log.e("onRecieveError-1", String.valueOf(errorCode));
                Log.e("onRecieveError-2", description);
                Log.e("onRecieveError-3", failingUrl);
                try {
                    throw new Exception();
                    }catch (Exception e) {
                        d.j.b.n.c_2 crashlytics = d.j.b.n.c_2.a();
                        String message = "APP_ERROR_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName() + " || Error Code : " +
                            errorCode + " || Description : " + description + " || failingURL : " + failingUrl;
                        g0 core = crashlytics.a;
                        long elapsed = System.currentTimeMillis() - core.d_5;
                        t controller = core.g;
                        controller.f.b(new l(controller, elapsed, message));
                        d.j.b.n.c_2.a().b(e);
                        // "pdf" can appear anywhere in the failing URL, so a failed PDF link
                        // leaves the user on the current page instead of the error screen.
                        if (!failingUrl.contains("pdf")) {
                            Intent i = new Intent(getBaseContext(), ErrorActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
            }

            // One dialog per client instance: onPageStarted creates it only while it is null, and
            // onPageFinished dismisses it and nulls it, so overlapping page starts share a single
            // dialog.
            private ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Login data is taken from the URL only for a land.php link on the portal host
                // while no user id is saved, so a logged-in user's land.php links skip this block.
                if (url.contains("land.php") && isPortalUrl(url) && TextUtils.isEmpty(loginPrefs.getString("userId", ""))) {

                    String first = "", second = "", third = "";
                    // Tokens are split by '=' only: "…land.php?u=42&p=555" gives "…land.php?u",
                    // "42&p" and "555". The second is cut at '&' to give "42", while the third
                    // keeps everything up to the next '=', so "555&x" would be stored whole.
                    StringTokenizer st = new StringTokenizer(url, "=");
                    if (st.hasMoreElements()) {
                        first = st.nextToken();
                        Log.e("First Token", first);
                    }
                    if (st.hasMoreElements()) {
                        second = st.nextToken();
                        second = second.split("&")[0];
                        Log.e("Second Token", second);
                    }
                    if (st.hasMoreElements()) {
                        third = st.nextToken();
                        Log.e("Third Token", third);
                    }
                    SharedPreferences.Editor editor = loginPrefs.edit();
                    // Both the id and the phone must be non-empty; otherwise nothing is stored,
                    // but editor.apply and the page load below still run.
                    if (second != null && !second.isEmpty() && third != null && !third.isEmpty()) {
                        Log.e("User ID", second);
                        Log.e("Phone num", third);
                        editor.putString("userId", second);
                        phoneNumber = third;
                        editor.putString("phoneNum", third);

                        // The token stored under "regId" may be null and goes into the request
                        // unchanged. It is read before the listener registered next can run, so
                        // this request uses the stored value.
                        String lastToken = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).getString("regId", null);

                        // Registers the success listener for the instance id, scoped to this activity
                        h_2<d.j.b.s.a_2> tokenTask = FirebaseInstanceId.b().c();
                        TokenSuccessListener tokenListener = new TokenSuccessListener(MainActivity.this);
                        e0 taskImpl = (e0) tokenTask;
                        x successCallback = new x<>(j.a, tokenListener);
                        taskImpl.b.b(successCallback);
                        // The stop-callback holder is looked up by its "TaskOnStopCallback" tag
                        // and created only when absent, so repeated logins add their weak
                        // references to the one holder for this activity.
                        d.j.a.b.d.o.p.j lifecycleFragment = LifecycleCallback.b(new i(MainActivity.this));
                        e0.a_2 stopCallback = lifecycleFragment.b("TaskOnStopCallback", e0.a_2.class);
                        if (stopCallback == null) {
                            stopCallback = new e0.a_2(lifecycleFragment);
                        }
                        synchronized (stopCallback.c) {
                            stopCallback.c.add(new WeakReference(successCallback));
                        }
                        taskImpl.q();

                        // Only whether a token exists is logged, not its value.
                        Log.e(logTag, "Firebase reg id: " + (lastToken != null ? "present" : "null"));
                        Log.e(logTag,"Phone number : "+phoneNumber);

                        m stringRequest = new NotifyRequest(MainActivity.this, 1,
                                notifyUrl,
                                new NotifyResponseListener(MainActivity.this),
                                new NotifyErrorListener(MainActivity.this),
                                lastToken
                        );

                        BasicNetwork network = new BasicNetwork(new HurlStack());
                        if (requestQueue == null) {
                            requestQueue = new n(new DiskBasedCache(new File(MainActivity.this.getCacheDir(), "volley")), network);
                        }

                        // Starts the queue's cache and network dispatchers
                        d.d.b.c_2 cacheDispatcher = requestQueue.i;
                        // Dispatchers from an earlier login get their f flag set and are
                        // interrupted before new ones replace them. Each login therefore restarts
                        // the same queue with new threads and keeps the number of slots in
                        // requestQueue.h.
                        if (cacheDispatcher != null) {
                            cacheDispatcher.f = true;
                            cacheDispatcher.interrupt();
                        }
                        for (d.d.b.i networkDispatcher : requestQueue.h) {
                            if (networkDispatcher != null) {
                                networkDispatcher.f = true;
                                networkDispatcher.interrupt();
                            }
                        }
                        (requestQueue.i = new d.d.b.c_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
                        for (int index = 0; index < requestQueue.h.length; index++) {
                            d.d.b.i networkDispatcher = new d.d.b.i(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                            requestQueue.h[index] = networkDispatcher;
                            networkDispatcher.start();
                        }

                        // Adds the request to the queue
                        stringRequest.i_2 = requestQueue;
                        synchronized (requestQueue.b) {
                            requestQueue.b.add(stringRequest);
                        }
                        // The request gets the next number from requestQueue.a before being added,
                        // and j decides whether c or d receives it.
                        stringRequest.h = requestQueue.a.incrementAndGet();
                        stringRequest.f("add-to-queue");
                        (!stringRequest.j ? requestQueue.d : requestQueue.c).add(stringRequest);
                    } else {
                        //Something went wrong while logging
                        Log.e("TOKEN EMPTY", "Token is empty!");
                    }
                    // Saves the id and phone together in one apply; currentUrl is updated before
                    // the load so back-press rules see the landing page.
                    editor.apply();
                    currentUrl = url;
                    Log.e("url2", url);
                    view.loadUrl(url);

                }
                // Values are picked by position, not by key name. Decoding
                // "…live.php?a=7&b=x&c=m@h&d=Ann&e=2" and splitting on '=' gives "…?a", "7&b",
                // "x&c", "m@h&d", "Ann&e" and "2". The meet id is "7", the third token is skipped,
                // and the email is "m@h", the name "Ann" and the type "2". Because decoding
                // happens first, an encoded '=' or '&' inside a value splits as well.
                if (url.contains("live.php")) {
                    Log.e("LIVE_URL", url);
                    // If decoding fails, the single-space string yields one token that is skipped,
                    // so every value stays empty.
                    String decoded_url = " ";
                    try {
                        decoded_url = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String meetId = "", displayName = "", emailID = "", userType = "";
                    StringTokenizer st = new StringTokenizer(decoded_url, "=");

                    if (st.hasMoreElements()) {
                        st.nextToken();
                    }
                    if (st.hasMoreElements()) {
                        String secondServ = st.nextToken();
                        StringTokenizer st2 = new StringTokenizer(secondServ, "&");
                        if (st2.hasMoreElements()) {
                            meetId = st2.nextToken();
                            Log.e("MEET_ID", meetId);
                        }
                    }
                    if (st.hasMoreElements()) {
                        st.nextToken();
                    }
                    if (st.hasMoreElements()) {
                        emailID = new StringTokenizer(st.nextToken(), "&").nextToken();
                    }
                    if (st.hasMoreElements()) {
                        displayName = new StringTokenizer(st.nextToken(), "&").nextToken();
                    }
                    if (st.hasMoreElements()) {
                        userType = new StringTokenizer(st.nextToken(), "&").nextToken();
                    }

                    Intent intent = new Intent(MainActivity.this, LiveActivity.class);
                    intent.putExtra("MEET_ID", meetId);
                    intent.putExtra("displayName", displayName);
                    intent.putExtra("emailID", emailID);
                    intent.putExtra("userType", userType);
                    // Set before starting LiveActivity so the landing page reloads when the user
                    // returns. The final step skips loadUrl for live.php, so the WebView keeps its
                    // current page meanwhile.
                    reloadOnResume = true;
                    startActivity(intent);
                }

                // Appends the id only when one is saved and the link is on the portal host:
                // "…/index.php" with id "42" becomes "…/index.php?id=42". Otherwise the URL is
                // loaded unchanged.
                if (url.contains("index.php")) {
                    String uid = loginPrefs.getString("userId", "");
                    if (TextUtils.isEmpty(uid)) {
                        Log.e("UID EMPTY","UID EMPTY");
                    }else if (isPortalUrl(url)) {
                        url = url.concat("?id=").concat(uid);
                        idAppendedFlag = false;
                    }
                    Log.e("TAG", url);
                    currentUrl = url;
                    Log.e("url3", url);
                    view.loadUrl(url);
                }

                // A download match returns at once without loading the page, so the logout check
                // and final load below are skipped for it. Without write permission the URL is
                // parked in pendingDownloadUrl and started by the permission callback.
                for (int i=0; i<downloadableExtensions.length;i++){
                    if (url.contains(downloadableExtensions[i])) {
                        f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                                "download url trigerred : " + url);
                        if (ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                                    "Permission already available");
                            startDownload(MainActivity.this, url);
                        } else {
                            pendingDownloadUrl = url;
                            f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                                    "Requesting Permission");
                            ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                        }
                        return true;
                    }

                }

                // Logout only clears the saved id; the URL itself still loads through the final
                // step below.
                if (url.contains("logout2.php")) {
                    if (TextUtils.isEmpty(loginPrefs.getString("userId", ""))){
                        Log.e("UID EMPTY","UID EMPTY");
                    }else {
                        SharedPreferences.Editor editor = loginPrefs.edit();
                        editor.putString("userId", "");
                        editor.apply();
                    }
                    Log.e("TAG", url);

                }
                currentUrl = url;
                Log.e("url1", url);
                if (!url.contains("live.php")) {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the wait dialog once per burst of page loads; later starts reuse the
                // dialog already showing.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(MainActivity.this);
                    progressDialog.setMessage("Please Wait..");
                    progressDialog.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (progressDialog.isShowing() ) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });

        // Downloads started by the page itself get the same permission gate as download links:
        // start at once when write access is granted, otherwise park the URL and ask.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                        "Download trigerred from inside video : " + url);
                if(ContextCompat.checkSelfPermission(MainActivity.this,WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    startDownload(MainActivity.this,url);
                }
                else {
                    pendingDownloadUrl = url;
                    ActivityCompat.requestPermissions(MainActivity.this,permissions,100);
                }
            }
        });

        // The settings are reapplied on every loadPage call, after the clients and before the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        currentUrl = url;
        Log.e("url4", url);
        if(!url.contains("live.php")) {
            webView.loadUrl(url);
        }
    }

    /**
     * Handles file uploads, the fallback video poster and fullscreen video for the WebView; an
     * instance keeps one fullscreen view at a time in customView.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        public View customView;
        public int originalOrientation;
        public int originalSystemUiVisibility;
        public CustomViewCallback customViewCallback;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to the app's favicon resource when the WebView gives no default poster.
            return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster() : BitmapFactory.decodeResource(getResources(), R.mipmap.favicon);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            if (ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
                fileUploadCallback = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    Log.e("Image Intent","Stage 1");
                    File photoFile = null;
                    try {
                        Log.e("Image Intent","Stage 2");
                        photoFile = createImageFile(MainActivity.this);
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        Log.e("ERROR Image", "Unable to create Image File", ex);
                    }
                    if (photoFile != null) {
                        Log.e("Image Intent","Stage 3");
                        // Stored with a "file:" prefix so onActivityResult can parse it straight
                        // into a Uri when the camera returns no data.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        Log.e("Image Intent","Stage 4");
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = fileChooserParams.createIntent();
                contentSelectionIntent.setType("*/*");
                contentSelectionIntent.setAction(Intent.ACTION_GET_CONTENT);

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    Log.e("Image intent","NotNull");
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    Log.e("Image intent","NULL");
                    intentArray = new Intent[0];
                }

                Intent intent = new Intent(Intent.ACTION_CHOOSER);
                intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                try {
                    // If no app can handle the chooser, the callback is dropped without an answer
                    // and false is returned instead of true.
                    startActivityForResult(intent, 1);

                } catch (ActivityNotFoundException e) {
                    fileUploadCallback = null;
                    Toast.makeText(MainActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    Log.e("File Chooser Ex", e.toString());
                    return false;
                }
            }
            else {
                filePathCallback.onReceiveValue(null);
                ActivityCompat.requestPermissions(MainActivity.this,permissions,100);
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getRequestedOrientation();
            customViewCallback = callback;
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }
    }

    /**
     * Set by each chooser that created a camera file and never cleared here, so a later result
     * with no data can fall back to an earlier capture's path.
     */
    public String cameraPhotoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && fileUploadCallback != null) {
            Uri[] result = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    if (cameraPhotoPath != null) {
                        result = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    } else if (cameraPhotoPath != null) {
                        result = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                }
            }
            fileUploadCallback.onReceiveValue(result);
            fileUploadCallback = null;
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    @Override
    public void onBackPressed(){
        Log.e("url back press",currentUrl);
        if (currentUrl.contains("land.php") && currentUrl != null && !currentUrl.isEmpty()){
            if (backPressCount == 0) {
                Toast.makeText(this, "Press back one more time to exit", Toast.LENGTH_SHORT).show();
                backPressCount = 1;
            } else if (currentUrl.contains("index.php") && currentUrl != null && !currentUrl.isEmpty()) {

                Toast.makeText(this, "Press back one more time to exit", Toast.LENGTH_SHORT).show();
                backPressCount = 1;
            } else if (backPressCount == 1) {

                backPressCount = 0;
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
            }
        }
        else if(currentUrl.contains("mobile-login.php") && currentUrl != null && !currentUrl.isEmpty()){
            if (backPressCount == 0) {
                Toast.makeText(this, "Press back one more time to exit", Toast.LENGTH_SHORT).show();
                backPressCount = 1;
            } else if (backPressCount == 1) {

                backPressCount = 0;
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
            }
        }
        else {
            loadPage("https://learning.example/dashboard/land.php");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reports whether every requested permission was granted
            if (requestCode == 100){
                // flag starts false, so an empty grantResults from a cancelled request counts as a
                // denial. The first denied entry ends the loop with false.
                boolean flag = false;
                for (int i=0; i<grantResults.length; i++){
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        flag = true;
                    }
                    else {
                        flag = false;
                        break;
                    }
                }

                if (flag){
                    Toast.makeText(this, "All permissions accepted. Download/Upload Now", Toast.LENGTH_LONG).show();
                    f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                            "All permissions accepted. Downloading...");
                    // A parked download is started once and then cleared. Uploads have no pending
                    // state, so the user repeats the upload after granting.
                    if (pendingDownloadUrl != null) {
                        startDownload(this, pendingDownloadUrl);
                        pendingDownloadUrl = null;
                    }
                }
                else {
                    Toast.makeText(this,"Unable to download as permission denied.",Toast.LENGTH_LONG).show();
                    f_2.a("APP_USER_LOG : " + currentTimeSeconds() + " || Version : " + Build.VERSION.SDK_INT + " || Device Name : " + getDeviceName(),
                            "Unable to download as permission denied.");
                }

            }

    }

    @Override
    public void onResume() {
        // The reload runs before super.onResume and only once per LiveActivity visit, since the
        // flag is cleared first.
        if (reloadOnResume){
            reloadOnResume = false;
            loadPage("https://learning.example/dashboard/land.php");
        }
        super.onResume();
    }
}

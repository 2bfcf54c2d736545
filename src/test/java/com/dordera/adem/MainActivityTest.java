/*
 * Drives MainActivity as its WebView would, through the AppTest helpers: following links, calling
 * the WebViewClient and WebChromeClient callbacks directly, pressing back and answering permission
 * requests. It then checks loaded addresses, started intents, toasts, dialogs, preferences and
 * DownloadManager requests. Several tests grant WRITE_EXTERNAL_STORAGE before launch and change
 * permissions afterwards. getNextStartedActivity and getNextStartedActivityForResult remove what
 * they return, so a later null means nothing more was started.
 */
package com.dordera.adem;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ademlms.ademlmsv2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import d.j.b.n.d.j.t;

public class MainActivityTest extends AppTest {
    /**
     * The address the tests expect MainActivity to load at launch when no id is added.
     */
    static final String LOGIN = PORTAL + "mobile-login.php";

    /**
     * With userId 42 kept, the first launch, without storage permission, loads LOGIN bare and the
     * second loads it with ?id=42; the launches differ both in the grant and in being second in
     * the same app, so this test alone doesn't tell which matters.
     */
    @Test
    public void launchOpensLoginWithTheKeptIdOnceNotFirstRun() {
        prefs("logonStatus").edit().putString("userId", "42").commit();
        launch();
        assertEquals(LOGIN, loaded());
        // assertArrayEquals is order-sensitive: the request must list write storage, read storage
        // and camera in exactly this order.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        assertEquals(LOGIN + "?id=42", loaded());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * A live.php link is not loaded; its query values arrive decoded as LiveActivity extras, with
     * %40 and %20 becoming @ and a space, and user=9 is not checked.
     */
    @Test
    public void liveLinkOpensTheMeetingAndLandsOnReturn() {
        launch();
        follow(PORTAL + "live.php?meet=room7&user=9&email=ann%40school.example&name=Ann%20Lee&type=student");
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("room7", live.getStringExtra("MEET_ID"));
        assertEquals("ann@school.example", live.getStringExtra("emailID"));
        assertEquals("Ann Lee", live.getStringExtra("displayName"));
        assertEquals("student", live.getStringExtra("userType"));
        assertEquals(LOGIN, loaded());

        Activity room = Robolectric.buildActivity(LiveActivity.class, live).setup().get();
        // LiveActivity encodes again: room7 is unchanged, the quoted name becomes %22Ann%20Lee%22
        // and the @ becomes %40.
        assertEquals("https://meet.jit.si/room7#userInfo.displayName=%22Ann%20Lee%22&userInfo.email=%22ann%40school.example%22",
                shadowOf((WebView) room.findViewById(R.id.webview)).getLastLoadedUrl());

        // Pausing and resuming MainActivity then loads land.php; the test shows this only after a
        // live link.
        controller.pause().resume();
        assertEquals(PORTAL + "land.php", loaded());
    }

    /**
     * The userId is written after launch and still appears in the address, so it is read when the
     * link is followed, and only for the portal's own index.php.
     */
    @Test
    public void indexOnThePortalGetsTheKeptIdAndLogoutClearsIt() {
        launch();
        prefs("logonStatus").edit().putString("userId", "42").commit();
        follow(PORTAL + "index.php");
        assertEquals(PORTAL + "index.php?id=42", loaded());
        follow("https://other.example/index.php");
        assertEquals("https://other.example/index.php", loaded());

        // logout2.php leaves userId as an empty string rather than removing it, which the null
        // default in the assertion tells apart; an empty id then adds nothing to index.php.
        follow(PORTAL + "logout2.php");
        assertEquals("", prefs("logonStatus").getString("userId", null));
        follow(PORTAL + "index.php");
        assertEquals(PORTAL + "index.php", loaded());
    }

    /**
     * A document link is handed to DownloadManager once instead of being loaded, and the WebView
     * stays on LOGIN.
     */
    @Test
    public void fileLinkWithPermissionIsDownloadedOnce() {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        follow("https://learning.example/files/notes.docx");
        assertEquals(LOGIN, loaded());
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://learning.example/files/notes.docx", request.getUri().toString());
        // The saved name is download plus the link's extension, not the link's own file name.
        assertTrue(request.getDestination().toString().endsWith("/Download/download.docx"));

        // The WebView's DownloadListener also enqueues, raising the count to two, while a blob:
        // address adds none and only shows the toast.
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("https://learning.example/v/clip.mp4", "", "", "video/mp4", 10);
        assertEquals(2, downloads.getRequestCount());
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("blob:clip.mp4", "", "", "video/mp4", 10);
        assertEquals(2, downloads.getRequestCount());
        assertEquals("Invalid Download URL", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Granting before launch and denying afterwards means the request recorded with code 100
     * follows the download link, with no launch-time request in between.
     */
    @Test
    public void downloadWithoutPermissionAsksAndKeepsTheLink() {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        follow("https://learning.example/files/slides.pdf");
        assertEquals("https://learning.example/files/slides.pdf", activity.pendingDownloadUrl);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("https://learning.example/v/clip.mp4", "", "", "video/mp4", 10);
        // Only the newest pending address is kept: the listener's clip replaces the slides link,
        // and nothing is enqueued while permission is missing.
        assertEquals("https://learning.example/v/clip.mp4", activity.pendingDownloadUrl);
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    /**
     * Error -2 on notes.pdf neither opens the error page nor finishes the activity, while error -6
     * on land.php does both; the calls differ in both code and URL, so the test doesn't tell which
     * decides.
     */
    @Test
    public void pageErrorIsLoggedAndOpensTheErrorPageWhoseRetryReturns() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, -2, "unreachable", PORTAL + "notes.pdf");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        client.onReceivedError(activity.webView, -6, "refused", PORTAL + "land.php");
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Awaited, not read at once: the line joining code, description and failing URL with ||
        // may appear only after queued work has run.
        await(() -> logged(t.TAG, "Error Code : -6 || Description : refused || failingURL : " + PORTAL + "land.php"));

        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        page.findViewById(R.id.retry).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * onPageStarted must show a dialog, and onPageFinished for the same page must dismiss that
     * same dialog.
     */
    @Test
    public void progressShowsWhileAPageLoads() {
        launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, LOGIN, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        client.onPageFinished(activity.webView, LOGIN);
        assertFalse(progress.isShowing());
    }

    /**
     * FileChooserParams is abstract and is normally supplied by WebView; this one opens in
     * MODE_OPEN with no accept types and a GET_CONTENT intent.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[0]; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    /**
     * A camera app is registered for ACTION_IMAGE_CAPTURE so the chooser gets a photo intent; four
     * results are then fed back in turn.
     */
    @Test
    public void fileChooserHandsThePickedFileOrPhotoToThePage() {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        Uri[][] picked = new Uri[1][];
        ShadowActivity shadow = shadowOf(activity);

        assertTrue(chrome.onShowFileChooser(activity.webView, value -> picked[0] = value, new Params()));
        // receiveResult routes each result back to MainActivity with the request code its chooser
        // intent was started with.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped content intent accepts any type even though Params names no accept types.
        assertEquals("*/*", content.getType());
        Intent photo = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // cameraPhotoPath holds the photo's output path as a file: string, the value handed back
        // to the page when a result carries no data.
        assertEquals("file:" + photo.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath(), activity.cameraPhotoPath);
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", picked[0][0].toString());

        chrome.onShowFileChooser(activity.webView, value -> picked[0] = value, new Params());
        chooser = shadow.getNextStartedActivityForResult().intent;
        // A null result intent, and next an intent without data, both give the page the photo path
        // instead.
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(activity.cameraPhotoPath, picked[0][0].toString());

        chrome.onShowFileChooser(activity.webView, value -> picked[0] = value, new Params());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.cameraPhotoPath, picked[0][0].toString());

        chrome.onShowFileChooser(activity.webView, value -> picked[0] = value, new Params());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // picked held a Uri before this call, so null here proves the callback ran with null on
        // cancel.
        assertNull(picked[0]);
    }

    /**
     * With storage permission missing, the call still returns true, answers the page with null at
     * once and starts something for a result with code 100; once permission is granted and no
     * camera app is registered, the chooser opens without a photo path.
     */
    @Test
    public void fileChooserWithoutPermissionAsksAndWithoutCameraMakesNoPhoto() {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        boolean[] answered = {false};
        assertTrue(chrome.onShowFileChooser(activity.webView, value -> answered[0] = value == null, new Params()));
        assertTrue(answered[0]);
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        grant(WRITE_EXTERNAL_STORAGE);
        chrome.onShowFileChooser(activity.webView, value -> { }, new Params());
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(activity.cameraPhotoPath);
    }

    /**
     * The video view is added straight to the decor view and the UI visibility flags become 3846;
     * hiding removes the view, calls the callback and restores the flags read beforehand.
     */
    @Test
    public void fullScreenVideoCoversTheWindowUntilHidden() {
        launch();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        View video = new View(activity);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(visibility, decor.getSystemUiVisibility());

        // The test also expects a default poster exactly 48 pixels wide rather than none.
        Bitmap poster = chrome.getDefaultVideoPoster();
        assertNotNull(poster);
        assertEquals(48, poster.getWidth());
    }

    /**
     * On the page loaded at launch, the first back only shows a toast and the second starts a HOME
     * intent; from courses.php, back loads land.php first, and the same two-press rule then
     * applies there.
     */
    @Test
    public void backTwiceOnLandingLeavesAndElsewhereGoesToLanding() {
        grant(WRITE_EXTERNAL_STORAGE);
        launch();
        activity.onBackPressed();
        assertEquals("Press back one more time to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        follow(PORTAL + "courses.php");
        activity.onBackPressed();
        assertEquals(PORTAL + "land.php", loaded());
        activity.onBackPressed();
        // Null proves the first back on land.php started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Results are matched to activity.permissions by position; one denial among three grants
     * switches to the denial toast.
     */
    @Test
    public void permissionAnswerIsToldToTheUser() {
        launch();
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(100, activity.permissions, new int[]{granted, granted, granted});
        assertEquals("All permissions accepted. Download/Upload Now", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, activity.permissions,
                new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        assertEquals("Unable to download as permission denied.", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks what reaches the .txt files under the app's files directory across two launches, and
 * which entries e_2.d returns after f_2.e has been called a second time.
 */
package com.dordera.adem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import d.l.a.d_2;
import d.l.a.e_2;
import d.l.a.f_2;
import d.l.a.g_2;

public class DeviceLogTest extends AppTest {

    File[] logFiles() {
        return app.getFilesDir().listFiles((dir, name) -> name.endsWith(".txt"));
    }

    @Test
    public void launchWritesTheKeptEntriesToAFile() throws Exception {
        launch();
        // The first launch leaves no file; after the second launch exactly one must exist, holding
        // entries from the first launch's link and permission request.
        assertEquals(0, logFiles().length);
        follow("https://learning.example/files/notes.pdf");

        launch();
        File[] files = logFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text.contains(" | INFO | APP_USER_LOG : "));
        assertTrue(text.contains(" : download url trigerred : https://learning.example/files/notes.pdf\n"));
        assertTrue(text.contains(" : Requesting Permission\n"));
        // The creation message is checked under the HyperLog tag, with the exact absolute path of
        // the file found.
        assertTrue(logged("HyperLog", "Log File has been created at " + files[0].getAbsolutePath()));
    }

    @Test
    public void openingDropsEntriesOlderThanTheExpiry() throws Exception {
        f_2.e(app, 1, new g_2(app));
        f_2.a = Log.VERBOSE;
        f_2.a("tag", "old");
        // 1100 ms separate the two entries, and only the later one is expected back after the
        // second f_2.e call.
        Thread.sleep(1100);
        f_2.d("tag", "new");

        f_2.e(app, 1, new g_2(app));
        List<d_2> logs = e_2.d(f_2.b.a.b, 1);
        assertEquals(1, logs.size());
        // The assertion expects the entry to end with the level, then the label, a colon and the
        // message.
        assertTrue(logs.get(0).b.endsWith(" | DEBUG | tag : new"));
    }
}

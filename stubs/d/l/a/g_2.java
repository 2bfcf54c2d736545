package d.l.a;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the device-log library's entry format: time, app, level, tag and message. */
public class g_2 {
    private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
    private final String a;

    public g_2(Context context) {
        a = context.getPackageName();
    }

    public String a(int level, String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " | " + a + " | " + LEVELS[level] + " | " + tag + " : " + message;
    }
}

package d.l.a.h;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

/** Stand-in for the device-log library's file helper. */
public class b_2 {

    /** Adds the lines to that file in the app's files; null when it can't be written. */
    public static File c(Context context, List<String> lines, String name) {
        File file = new File(context.getFilesDir(), name);
        try (Writer writer = new FileWriter(file, true)) {
            for (String line : lines) {
                writer.write(line + "\n");
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}

package d.l.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the device-log library's table: entries are read in batches of a fixed size. */
public class e_2 {
    static final String TABLE = "logs";
    static final int BATCH_SIZE = 5000;

    static void a(SQLiteDatabase db, String log) {
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis());
        values.put("log", log);
        db.insert(TABLE, null, values);
    }

    /** Drops the entries older than that time (ms). */
    static void b(SQLiteDatabase db, long before) {
        db.delete(TABLE, "time < ?", new String[]{String.valueOf(before)});
    }

    /** The number of batches. */
    public static int c(SQLiteDatabase db) {
        long count = DatabaseUtils.queryNumEntries(db, TABLE);
        return (int) ((count + BATCH_SIZE - 1) / BATCH_SIZE);
    }

    /** That batch of entries (the first is 1), which leave the log as they are read. */
    public static List<d_2> d(SQLiteDatabase db, int batch) {
        List<d_2> logs = new ArrayList<>();
        long lastId = -1;
        try (Cursor cursor = db.rawQuery("SELECT id, log FROM " + TABLE + " ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(BATCH_SIZE), String.valueOf((batch - 1) * BATCH_SIZE)})) {
            while (cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                logs.add(new d_2(cursor.getString(1)));
            }
        }
        db.delete(TABLE, "id <= ?", new String[]{String.valueOf(lastId)});
        return logs;
    }
}

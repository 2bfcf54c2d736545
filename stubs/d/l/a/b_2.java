/*
 * Opens the log's SQLite database, creating its table when first created.
 */
package d.l.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the device-log library's SQLite helper. */
public class b_2 extends SQLiteOpenHelper {
    public SQLiteDatabase b;

    public b_2(Context context) {
        super(context, "device_logs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + e_2.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, log TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database into b. */
    public void a() {
        if (b == null || !b.isOpen()) {
            b = getWritableDatabase();
        }
    }
}

/*
 * SQLite helper that keeps one row per book path in the BookPosition table, holding the saved
 * reading offset. Each constructor call replaces the static instance, so instance() returns the
 * most recently built helper, or null before any helper is built. ReaderApp reads and writes
 * positions through it.
 */
package cn.almerio.android.reader.init;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import cn.almerio.android.util.SqlHelper;

/**
 * 阅读程序的数据库：记录每本书的阅读位置。
 */
public final class ReaderInitializer extends SQLiteOpenHelper {
    private static ReaderInitializer ourInstance;

    public ReaderInitializer(Context context, String name) {
        super(context, name, null, 1);
        ourInstance = this;
    }

    public static ReaderInitializer instance() {
        return ourInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE BookPosition (path TEXT PRIMARY KEY, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 记录书的阅读位置（文本中的字符偏移）
    public void savePosition(String bookPath, int position) {
        // INSERT OR REPLACE keyed on the path primary key makes a repeated save for the same book
        // overwrite the old row instead of adding one.
        SQLiteStatement statement = getWritableDatabase().compileStatement(
                "INSERT OR REPLACE INTO BookPosition (path, position) VALUES (?, ?)");
        SqlHelper.bindString(statement, 1, bookPath);
        statement.bindLong(2, position);
        statement.executeInsert();
        statement.close();
    }

    // 没有记录时为0
    public int loadPosition(String bookPath) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT position FROM BookPosition WHERE path = ?", new String[]{bookPath});
        try {
            // A book that was never saved has no row, so the result is 0, the start of the text.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}

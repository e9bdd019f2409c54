/*
 * Maps nullable Strings and Dates to SQLite values: null becomes SQL NULL, and a date becomes a
 * millisecond long.
 */
package cn.almerio.android.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * ======================================
 * <p>
 * desc： SQL语句帮助类
 * ======================================
 */


public abstract class SqlHelper {

    //将String类型的值绑定到sql语句指定的占位的问号处
    public static void bindString(SQLiteStatement statement, int index,
                                  String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    //将时间类型的值绑定到sql语句指定的占位的问号处
    public static void bindDate(SQLiteStatement statement, int index, Date date) {
        if (date != null) {
            // Stored as milliseconds since the epoch, so new Date(0) binds 0.
            statement.bindLong(index, date.getTime());
        } else {
            statement.bindNull(index);
        }
    }

    public static Date readDate(Cursor cursor, int index) {
        // The inverse of bindDate; checking isNull first keeps a NULL column from reading back as
        // a date.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }
}

/*
 * Exercises two helpers directly. JScrollView is measured and laid out at 300 by 500 with a 2000
 * px tall child, so it starts at its top. A pull down from there moves the child, and the release
 * puts it back at 0. SqlHelper binds strings and dates to a statement in an in-memory database and
 * reads dates back, with a null date staying null both ways.
 */
package cn.almerio.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.almerio.android.util.SqlHelper;

/** The public helpers that the screens do not reach on their own. */
@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    @Test
    public void scrollViewChildFollowsAPullPastTheTopAndSpringsBack() {
        Context context = RuntimeEnvironment.getApplication();
        JScrollView scrollView = new JScrollView(context);
        LinearLayout child = new LinearLayout(context);
        child.setMinimumHeight(2000);
        scrollView.addView(child);
        // Called by hand because the view is built in code rather than inflated from XML.
        scrollView.onFinishInflate();
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 300, 500);

        scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // The move goes from y 100 to y 160, a 60 px pull, while the view is still scrolled to the
        // top.
        scrollView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 160, 0));
        // a 60px pull at the top moves the child half as far
        assertEquals(30, child.getTop());
        scrollView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 160, 0));
        // Releasing springs the child back to its laid-out top of 0.
        assertEquals(0, child.getTop());
    }

    @Test
    public void sqlDatesRoundTripAndNullStaysNull() {
        // A null path makes an in-memory database that goes away on close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (name TEXT, at INTEGER)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?)");
        SqlHelper.bindString(insert, 1, "a");
        // 1500 ms after the epoch is stored in the INTEGER column and must read back as the same
        // Date.
        SqlHelper.bindDate(insert, 2, new Date(1500));
        insert.executeInsert();
        SqlHelper.bindString(insert, 1, null);
        // The same compiled statement is rebound, and the nulls replace the earlier values for the
        // second row.
        SqlHelper.bindDate(insert, 2, null);
        insert.executeInsert();
        // Ordering by rowid returns the rows in insert order, so the first is the dated one.
        Cursor cursor = db.rawQuery("SELECT name, at FROM t ORDER BY rowid", null);
        cursor.moveToFirst();
        assertEquals(new Date(1500), SqlHelper.readDate(cursor, 1));
        cursor.moveToNext();
        assertNull(cursor.getString(0));
        assertNull(SqlHelper.readDate(cursor, 1));
        cursor.close();
        db.close();
    }
}

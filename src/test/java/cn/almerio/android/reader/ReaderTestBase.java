package cn.almerio.android.reader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.almerio.reader.Paths;
import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.almerio.zlibrary.text.view.ItemsCallback;
import cn.almerio.zlibrary.ui.android.view.PageWidget;

/**
 * Writes a small book into the book folder and starts MainReader on it as the shelf does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTestBase {

    @Rule
    public final TestName name = new TestName();
    File book;
    ActivityController<MainReader> controller;
    MainReader reader;

    @Before
    public void writeBook() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 200; i++) {
            text.append("第").append(i).append("行\n");
        }
        // one book per test: saved positions must not carry over
        book = new File(Paths.getStorage().getBookPath(), name.getMethodName() + ".txt");
        Files.write(book.toPath(), text.toString().getBytes("UTF-8"));
    }

    /** Starts the reader as the shelf does and waits until the book is open and the menu built. */
    MainReader open() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainReader.class)
                .putExtra("BookPath", book.getPath()).putExtra("BookName", book.getName()));
    }

    MainReader open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(MainReader.class, intent).setup();
        reader = controller.get();
        for (int i = 0; i < 500 && (reader.menuDrawer == null || ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(reader.menuDrawer);
        // Robolectric's activity reports only the focus a test sets; the page view holds it
        shadowOf(reader).setCurrentFocus(page());
        return reader;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ReaderApp app() {
        return (ReaderApp) ThemeManager.instance();
    }

    static ItemsCallback text() {
        return app().getTextView();
    }

    static PageWidget page() {
        return app().getViewWidget();
    }

    <T extends View> T view(int id) {
        return (T) reader.findViewById(id);
    }

    static int current() {
        return text().getPageIndex().current;
    }

    /** A touch at (x, y) held for the given time. */
    static void touch(View view, float x, float y, long holdMillis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(holdMillis);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}

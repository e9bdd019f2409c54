package cn.almerio.ui.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.almerio.reader.Paths;
import cn.almerio.reader.library.BookLibrary;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

/** Books in the book folder, the home screen started as the launcher starts it, and touches. */
public final class HomeTestSupport {

    /** Writes small .txt books into the book folder. */
    public static void books(String... names) throws IOException {
        for (String name : names) {
            try (FileWriter out = new FileWriter(new File(Paths.getStorage().getBookPath(), name))) {
                out.write("正文 " + name);
            }
        }
    }

    /** A fresh app start: the library (a singleton) reads the book folder, then the launcher. */
    public static ActivityController<HomePageActivity> launch() {
        BookLibrary.getInstance().refresh();
        // MenuSlideTask's steps run at once; their progress is posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        idle(0);
        return controller;
    }

    public static HomePageActivity start() {
        return launch().get();
    }

    /** Runs what is due now and, for ms > 0, what falls due in the next ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Sends one touch event at window position (x, y) through the window, as the screen does. */
    public static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        idle(0);
    }

    /** Window position of the centre of a view. */
    public static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }
}

/*
 * Tests ProgressUtils, which runs work behind a progress dialog. waitFor pumps the main looper and
 * sleeps in 10 ms steps, for up to 500 rounds, so background threads can post back to the UI
 * thread. The first test queues two tasks under the loadingBook resource key. It checks that they
 * run in call order and that the dialog is dismissed and cleared once the queue drains. The second
 * test checks that runWithDialog runs its task on another thread, then runs its follow-up on the
 * test's own thread and closes the dialog.
 */
package cn.almerio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilsTest {

    /**
     * Gives up after about five seconds without failing, so a timeout shows up in the caller's
     * following assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void waitDialogShowsResourceTextAndRunsQueueInOrder() throws Exception {
        // 静态状态可能留自别的测试
        ProgressUtils.dialog = null;
        // The queue is cleared too, so the two tasks added below are the only ones whose order is
        // checked.
        ProgressUtils.handler = null;
        ProgressUtils.queue.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> order = Collections.synchronizedList(new ArrayList<String>());

        ProgressUtils.runWithWaitDialog("loadingBook", () -> order.add("first"), activity);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在打开书籍，请稍候……", shadowOf(dialog).getMessage().toString());
        // This is added while the first dialog is still showing. The test then waits only on that
        // first dialog, so both tasks must be done before it closes.
        ProgressUtils.runWithWaitDialog("loadingBook", () -> order.add("second"), activity);

        waitFor(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("first", "second"), order);
        assertFalse(dialog.isShowing());
        // The static dialog field is null again once the queue has drained.
        assertNull(ProgressUtils.dialog);
    }

    @Test
    public void runWithDialogRunsTaskOffUiThreadThenFollowUpOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Thread> taskThread = new AtomicReference<Thread>();
        AtomicReference<Thread> finishThread = new AtomicReference<Thread>();

        ProgressUtils.runWithDialog(activity, "", () -> taskThread.set(Thread.currentThread()),
                () -> finishThread.set(Thread.currentThread()), false);
        // Idling first lets anything posted to the main looper during the call run before the
        // latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> finishThread.get() != null);

        // Under Robolectric the test runs on the main looper's thread. So the task must have run
        // elsewhere, and assertSame shows the follow-up was posted back to the UI thread.
        assertNotSame(Thread.currentThread(), taskThread.get());
        assertSame(Thread.currentThread(), finishThread.get());
        assertFalse(dialog.isShowing());
    }
}

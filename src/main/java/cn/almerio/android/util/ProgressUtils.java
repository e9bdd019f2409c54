/*
 * Offers two ways to run work behind a dialog. runWithWaitDialog queues tasks under lock. For the
 * first task it shows a ProgressDialog and starts a WaitQueueRunner that drains the queue, while
 * WaitHandler updates or closes the dialog between tasks. runWithDialog delegates to
 * LoadingDialogTask on the UI thread.
 */
package cn.almerio.android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import cn.almerio.zlibrary.core.resources.Resource;

/**
 * ======================================
 * <p>
 * desc： 进度帮助类
 * ======================================
 */


public abstract class ProgressUtils {

    //等待对话框
    static ProgressDialog dialog;

    /**
     * Created lazily and read by the runner thread, hence volatile.
     */
    static volatile Handler handler;

    //保护对话框和任务队列的锁
    static final Object lock = new Object();

    //使用了一个消息队列
    static final Queue<QueuedTask> queue = new ConcurrentLinkedQueue<>();

    /**
     * WaitHandler binds to the calling thread's Looper. On a thread without one, construction
     * throws, and the caller falls back to running the task inline.
     */
    private static boolean ensureHandler() {
        if (handler == null) {
            try {
                handler = new WaitHandler();
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static void runWithWaitDialog(String message, Runnable runnable, Context context) {
        if (!ensureHandler()) {
            runnable.run();
            return;
        }

        synchronized (lock) {
            String text = Resource.resource("dialog")
                    .getResource("waitMessage")
                    .getResource(message).getValue();
            queue.offer(new QueuedTask(runnable, text));
            // A dialog that is already showing means a runner is draining the queue and will reach
            // this task, so no new runner is started.
            if (dialog != null)
                return;
            dialog = ProgressDialog.show(context, null, text, true, false);
        }
        new Thread(new WaitQueueRunner(dialog)).start();
    }


    public static void runWithDialog(Activity activity, String message, Runnable task,
                                     Runnable onFinish, boolean highPriority) {
        activity.runOnUiThread(new LoadingDialogTask(activity, highPriority, task, onFinish));
    }
}

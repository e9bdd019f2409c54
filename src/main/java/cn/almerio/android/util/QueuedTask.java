/*
 * Pairs a task queued for the wait dialog with the resolved text shown while it runs.
 */
package cn.almerio.android.util;

/**
 * ======================================
 * <p>
 * desc：队列任务类
 * ======================================
 */

class QueuedTask {

    final String message;
    final Runnable task;

    QueuedTask(Runnable runnable, String message) {
        this.task = runnable;
        this.message = message;
    }
}

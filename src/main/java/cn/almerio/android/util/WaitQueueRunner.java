/*
 * Drains the wait queue on a background thread, one task at a time. After each task it pauses
 * until WaitHandler has updated or closed the dialog.
 */
package cn.almerio.android.util;

import android.app.ProgressDialog;

class WaitQueueRunner implements Runnable {

    private final ProgressDialog dialog;

    WaitQueueRunner(ProgressDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void run() {
        // Ends once WaitHandler clears ProgressUtils.dialog or another dialog has replaced it.
        while (ProgressUtils.dialog == dialog && !ProgressUtils.queue.isEmpty()) {
            ProgressUtils.queue.poll().task.run();
            synchronized (ProgressUtils.lock) {
                // Sending while holding lock means the handler cannot notify before wait()
                // releases the lock, so the wake-up is never missed.
                ProgressUtils.handler.sendEmptyMessage(0);
                try {
                    ProgressUtils.lock.wait();
                } catch (InterruptedException ignored) {

                }
            }
        }
    }
}

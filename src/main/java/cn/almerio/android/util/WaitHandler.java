package cn.almerio.android.util;

import android.os.Handler;
import android.os.Message;

class WaitHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        try {
            // After each task: an empty queue closes the dialog, otherwise the next task's text is
            // shown; notify then wakes the runner.
            synchronized (ProgressUtils.lock) {
                if (ProgressUtils.queue.isEmpty()) {
                    ProgressUtils.dialog.dismiss();
                    ProgressUtils.dialog = null;
                } else {
                    ProgressUtils.dialog.setMessage(((QueuedTask) ProgressUtils.queue.peek()).message);
                }
                ProgressUtils.lock.notify();
            }
        } catch (Exception exception) {
        }
    }

}

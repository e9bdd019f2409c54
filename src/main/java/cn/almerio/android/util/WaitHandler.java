package cn.almerio.android.util;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class WaitHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        // After each task: an empty queue closes the dialog, otherwise the next task's text is
        // shown; notify then wakes the runner, even when the dialog's window is already gone.
        synchronized (ProgressUtils.lock) {
            try {
                if (ProgressUtils.queue.isEmpty()) {
                    ProgressDialog dialog = ProgressUtils.dialog;
                    ProgressUtils.dialog = null;
                    dialog.dismiss();
                } else {
                    ProgressUtils.dialog.setMessage(ProgressUtils.queue.peek().message);
                }
            } catch (Exception exception) {
            }
            ProgressUtils.lock.notify();
        }
    }

}

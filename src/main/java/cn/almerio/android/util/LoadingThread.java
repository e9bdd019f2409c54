/*
 * A worker thread that runs the task and only then posts a DismissDialogRunnable to the activity's
 * UI thread. As a result, the dialog closes and onFinish runs there after the task has returned.
 */
package cn.almerio.android.util;

import android.app.Activity;
import android.app.AlertDialog;

class LoadingThread extends Thread {

    final LoadingDialogTask owner;
    private final Runnable task;
    private final Activity activity;
    private final AlertDialog dialog;
    private final Runnable onFinish;

    LoadingThread(LoadingDialogTask owner, Runnable task, Activity activity, AlertDialog dialog, Runnable onFinish) {
        super();
        this.owner = owner;
        this.task = task;
        this.activity = activity;
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        task.run();
        activity.runOnUiThread(new DismissDialogRunnable(this, dialog, onFinish));
    }
}

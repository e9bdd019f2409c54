package cn.almerio.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cn.jonze.qiyue.reader.R;

/**
 * Runs on the UI thread to show a non-cancelable loading dialog with the loading layout. It then
 * starts a LoadingThread, which runs the task off the UI thread and afterwards dismisses the
 * dialog.
 */
class LoadingDialogTask implements Runnable {

    private final Activity activity;
    private final boolean highPriority;

    private final Runnable task;
    private final Runnable onFinish;

    LoadingDialogTask(Activity activity, boolean highPriority, Runnable task, Runnable onFinish) {
        this.activity = activity;
        this.highPriority = highPriority;
        this.task = task;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();
        // Back cannot close the dialog; only the dismissal posted by LoadingThread does.
        alertDialog.setCancelable(false);
        alertDialog.show();
        alertDialog.getWindow().setContentView(View.inflate(activity, R.layout.view_dialog_loading, null));
        Thread thread = new LoadingThread(this, task, activity, alertDialog, onFinish);
        // MAX_PRIORITY is only a scheduling hint for the worker thread.
        if (highPriority) {
            thread.setPriority(Thread.MAX_PRIORITY);
        }
        thread.start();
    }
}

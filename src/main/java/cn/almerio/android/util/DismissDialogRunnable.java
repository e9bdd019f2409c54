/*
 * Runs on the UI thread after a loading task finishes: it closes the loading dialog and then runs
 * the optional finish callback.
 */
package cn.almerio.android.util;

import android.app.AlertDialog;

class DismissDialogRunnable implements Runnable {

    DismissDialogRunnable(LoadingThread owner, AlertDialog dialog, Runnable onFinish) {
        this.owner = owner;
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    final LoadingThread owner;
    private final AlertDialog dialog;
    private final Runnable onFinish;

    @Override
    public void run() {

        try {
            // A failing dismiss is only printed, so onFinish still runs.
            dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }

}

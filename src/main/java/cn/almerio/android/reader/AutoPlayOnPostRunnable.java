/*
 * Follow-up for the auto-play on notice. It moves the work to the UI thread, where
 * AutoPlayOnRunnable starts the loop.
 */
package cn.almerio.android.reader;

class AutoPlayOnPostRunnable implements Runnable {

    final AutoPlayToggleListener listener;

    AutoPlayOnPostRunnable(AutoPlayToggleListener autoplaytogglelistener) {
        super();
        listener = autoplaytogglelistener;
    }

    @Override
    public void run() {
        listener.reader.runOnUiThread(new AutoPlayOnRunnable(this));
    }
}

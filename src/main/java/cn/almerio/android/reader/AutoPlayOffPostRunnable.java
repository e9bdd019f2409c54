/*
 * Follow-up for the auto-play off notice. It moves the work to the UI thread, where
 * AutoPlayOffRunnable hides the menu drawer.
 */
package cn.almerio.android.reader;

class AutoPlayOffPostRunnable implements Runnable {

    final AutoPlayToggleListener listener;

    AutoPlayOffPostRunnable(AutoPlayToggleListener autoplaytogglelistener) {
        super();
        listener = autoplaytogglelistener;
    }

    @Override
    public void run() {
        listener.reader.runOnUiThread(new AutoPlayOffRunnable(this));
    }
}

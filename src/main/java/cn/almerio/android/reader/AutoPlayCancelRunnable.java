/*
 * Hands auto-play cancellation to the UI thread, where AutoPlayCancelUiRunnable clears autoPlaying
 * and calls initMenu.
 */
package cn.almerio.android.reader;

class AutoPlayCancelRunnable implements Runnable {

    final MainReader reader;

    AutoPlayCancelRunnable(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void run() {
        reader.runOnUiThread(new AutoPlayCancelUiRunnable(this));
    }

}

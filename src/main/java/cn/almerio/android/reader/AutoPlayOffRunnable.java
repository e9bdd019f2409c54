/*
 * Runs on the UI thread after auto-play is switched off and hides the reader's menu drawer.
 */
package cn.almerio.android.reader;

class AutoPlayOffRunnable implements Runnable {

    final AutoPlayOffPostRunnable parent;

    AutoPlayOffRunnable(AutoPlayOffPostRunnable autoplayoffpostrunnable) {
        super();
        parent = autoplayoffpostrunnable;
    }

    @Override
    public void run() {
        parent.listener.reader.menuDrawer.hide();
    }
}

package cn.almerio.android.reader;

class AutoPlayCancelUiRunnable implements Runnable {

    final AutoPlayCancelRunnable parent;

    AutoPlayCancelUiRunnable(AutoPlayCancelRunnable autoplaycancelrunnable) {
        super();
        parent = autoplaycancelrunnable;
    }

    @Override
    public void run() {
        // Clearing autoPlaying ends AutoPlayLoopRunnable's loop after its current sleep.
        parent.reader.autoPlaying = false;
        parent.reader.initMenu();
    }
}

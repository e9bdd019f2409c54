package cn.almerio.android.reader;

class AutoPlayCancelUiRunnable implements Runnable {

    final AutoPlayCancelRunnable parent;

    AutoPlayCancelUiRunnable(AutoPlayCancelRunnable autoplaycancelrunnable) {
        super();
        parent = autoplaycancelrunnable;
    }

    @Override
    public void run() {
        // Clearing menuTouched ends AutoPlayLoopRunnable's loop after its current sleep.
        parent.reader.menuTouched = false;
        parent.reader.initMenu();
    }
}

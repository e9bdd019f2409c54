package cn.almerio.android.reader;

class AutoPlayOnRunnable implements Runnable {

    final AutoPlayOnPostRunnable parent;

    AutoPlayOnRunnable(AutoPlayOnPostRunnable autoplayonpostrunnable) {
        super();
        parent = autoplayonpostrunnable;
    }

    @Override
    public void run() {
        // Hide the drawer only if it exists and is shown, then call runAutoPlayThread.
        if (parent.listener.reader.menuDrawer != null)
            if (parent.listener.reader.menuDrawer.isShown())
                parent.listener.reader.menuDrawer.hide();
        parent.listener.reader.runAutoPlayThread();
    }
}

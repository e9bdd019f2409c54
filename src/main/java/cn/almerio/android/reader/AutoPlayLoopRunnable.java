package cn.almerio.android.reader;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.core.application.ThemeManager;

class AutoPlayLoopRunnable implements Runnable {

    final MainReader reader;

    AutoPlayLoopRunnable(MainReader mainreader) {
        super();
        reader = mainreader;
    }

    @Override
    public void run() {
        // The interval is read once, so bar changes apply only on the next start. The loop runs
        // while autoPlaying stays true.
        for (int interval = ((ReaderApp) ReaderApp.instance()).autoPlayIntervalOption.getValue(); reader.autoPlaying;) {
            try {
                Thread.sleep(interval);
                ThemeManager.instance().runAction("nextPage");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

package cn.almerio.android.reader;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the menu's backing layout clears autoPlaying. When the drawer is open, the
        // touch closes it and is consumed. Otherwise false lets the touch pass on.
        reader.autoPlaying = false;
        if (reader.menuDrawer != null && reader.menuDrawer.isOpened()) {
            reader.menuDrawer.close();
            return true;
        }
        return false;
    }

    DrawerTouchListener(MainReader activity) {
        reader = activity;
    }
    private final MainReader reader;
};

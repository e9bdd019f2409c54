package cn.almerio.android.reader;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that always reports the event as consumed.
 *
 */
class ConsumeTouchListener implements View.OnTouchListener {

    final MainReader reader;

    ConsumeTouchListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning true skips the view's own onTouchEvent, so its clicks never fire.
        return true;
    }
}

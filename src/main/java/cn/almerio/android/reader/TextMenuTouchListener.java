/*
 * Swaps an image button's drawable on touch in the same way as TextMenuAltTouchListener. A press
 * shows the nor image, and release or cancel shows the sel image.
 */
package cn.almerio.android.reader;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.jonze.qiyue.reader.R;

class TextMenuTouchListener implements View.OnTouchListener {

    private final ImageButton button;
    final MainReader reader;

    TextMenuTouchListener(MainReader mainreader, ImageButton imagebutton) {
        reader = mainreader;
        button = imagebutton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Only down, cancel and up change the image. Moves keep whatever the last down set.
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setImageResource(R.drawable.icon_menu_txtu_nor);
                break;
            case MotionEvent.ACTION_CANCEL:
                button.setImageResource(R.drawable.icon_menu_txtu_sel);
                break;
            case MotionEvent.ACTION_UP:
                button.setImageResource(R.drawable.icon_menu_txtu_sel);
                break;

            default:
                break;
        }
        // The event is not consumed, so the view still gets its click and any pressed-state
        // handling.
        return false;
    }
}

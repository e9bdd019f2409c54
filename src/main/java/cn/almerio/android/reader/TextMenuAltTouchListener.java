/*
 * Gives an image button pressed feedback by swapping its drawable. It shows the nor image while a
 * finger is down and the sel image once the touch ends or is cancelled.
 */
package cn.almerio.android.reader;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.jonze.qiyue.reader.R;

class TextMenuAltTouchListener implements View.OnTouchListener {

    private final ImageButton button;
    final MainReader reader;

    TextMenuAltTouchListener(MainReader mainreader, ImageButton imagebutton) {
        reader = mainreader;
        button = imagebutton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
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

            // Moves and other actions leave the current image unchanged.
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}

/*
 * Switches the shelf between grid and list display on press. showTypePref holds true for grid.
 * Touching the button for the mode not in use flips the preference and swaps both button
 * backgrounds. It then reshows the book fragment or the empty fragment, depending on whether the
 * activity has books.
 */
package cn.almerio.ui.homepage;

import android.view.MotionEvent;
import android.view.View;

import cn.jonze.qiyue.reader.R;

class TabSwitchTouchListener implements View.OnTouchListener {

    final HomePageActivity owner;

    TabSwitchTouchListener(HomePageActivity activity) {
        super();
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, and pressing the button of the current mode changes nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view == owner.gridViewButton) {
                    if (!owner.showTypePref.getValue()) {
                        owner.gridViewButton.setBackgroundResource(R.drawable.res_gv_sel);
                        owner.listViewButton.setBackgroundResource(R.drawable.res_lv_nor);
                        owner.showTypePref.setValue(true);
                        if (owner.books != null && !owner.books.isEmpty()) {
                            owner.showBookFragment();
                        } else {
                            owner.showEmptyFragment();
                        }
                    }
                } else if (view == owner.listViewButton && owner.showTypePref.getValue()) {
                    owner.gridViewButton.setBackgroundResource(R.drawable.res_gv_nor);
                    owner.listViewButton.setBackgroundResource(R.drawable.res_lv_sel);
                    owner.showTypePref.setValue(false);
                    if (owner.books != null && !owner.books.isEmpty()) {
                        owner.showBookFragment();
                    } else {
                        owner.showEmptyFragment();
                    }
                }
                break;
            default:
                break;
        }
        // Returns false so the touch is not consumed and the views still handle it.
        return false;
    }
}

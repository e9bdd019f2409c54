/*
 * Touch handler that makes the activity's search popup unfocusable, dismisses it, and returns true
 * so every touch is consumed.
 */
package cn.almerio.ui.homepage;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {

    final HomePageActivity owner;

    PopupDismissTouchListener(HomePageActivity homePageActivity) {
        super();
        this.owner = homePageActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.searchPopup.setFocusable(false);
        owner.searchPopup.dismiss();
        return true;
    }
}

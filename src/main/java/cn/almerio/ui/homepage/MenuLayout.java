package cn.almerio.ui.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The side menu panel. A touch on the panel itself goes to its touch listener (HomePageActivity),
 * which slides the menu. A touch on one of its items is also fed to a GestureDetector with
 * MenuGestureListener, so a sideways swipe over an item slides the menu too, and the item is then
 * not clicked.
 */
public class MenuLayout extends LinearLayout {

    HomePageActivity owner;
    /**
     * Set on every down (MenuGestureListener.onDown). It stays set while the touch is left to
     * the panel's own touch listener, and is cleared once an item has taken the touch.
     */
    boolean menuTouched = false;
    private boolean sliding = false;// 这次触摸已横向滑动过菜单
    private final GestureDetector gestureDetector;

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        owner = (HomePageActivity) context;
        gestureDetector = new GestureDetector(context, new MenuGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sliding = false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Fed after dispatching, so onInterceptTouchEvent has already cleared menuTouched when an
        // item holds the touch.
        if (gestureDetector.onTouchEvent(ev) && ev.getAction() == MotionEvent.ACTION_MOVE) {
            sliding = true;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move only comes through here when an item took the down.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            menuTouched = false;
        }
        // After a swipe the item gets a cancel instead of the up, and HomePageActivity decides
        // which side the menu settles on.
        if (ev.getAction() == MotionEvent.ACTION_UP && sliding) {
            owner.onTouch(this, ev);
            return true;
        }
        return false;
    }
}

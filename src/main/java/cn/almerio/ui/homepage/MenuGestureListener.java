/*
 * Gesture callbacks for MenuLayout: a press sets menuLayout.menuTouched, and a scroll moves the
 * owner's menu by the horizontal distance only while that flag is clear.
 */
package cn.almerio.ui.homepage;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 菜单手势监听，主要处理手势事件
 * 
 */
class MenuGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MenuLayout menuLayout;

	MenuGestureListener(MenuLayout menuLayout) {
		this.menuLayout = menuLayout;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		//按下屏幕时，固定一类触摸事件
		Log.e("Tobin", "444444444444");
		menuLayout.menuTouched = true;
		// Returning false leaves the down event unclaimed by this listener.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Log.e("Tobin", "3333333333");
		if (!menuLayout.menuTouched)
			menuLayout.owner.scrollMenu(distanceX);
		
		//如果上下滑动距离大于水平滑动距离则返回false，表示本菜单布局不处理此触摸事件
		if(Math.abs(distanceY) > Math.abs(distanceX)){
			return false;
		}
		
		return true;
	}

}

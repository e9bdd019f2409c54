/*
 * Runs one JSlidingDrawer animation step for each message whose what is 1000; other messages are
 * ignored.
 */
package cn.almerio.ui.homepage;

import android.os.Handler;
import android.os.Message;

class DrawerHandler extends Handler {
	final JSlidingDrawer drawer;

	DrawerHandler(JSlidingDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			drawer.animateStep();
			break;
		}
	}
}

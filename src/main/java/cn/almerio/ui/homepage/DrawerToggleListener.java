/*
 * Toggles the JSlidingDrawer open or closed on a click, ignoring clicks while it is animating.
 */
package cn.almerio.ui.homepage;

import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
	final JSlidingDrawer drawer;

	DrawerToggleListener(JSlidingDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		if (!drawer.animating)
			if (drawer.opened)
				drawer.close();
			else drawer.open();
	}
}

/*
 * When the delete confirmation is cancelled, tells the current grid page of layout.scrollLayout to
 * reset its adapter, then dismisses the popup if it is still showing.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 取消删除的监听实现
 * 
 * 
 */
class CancelDeleteListener implements View.OnClickListener {

	final JLinearLayout layout;
	private final PopupWindow window;

	CancelDeleteListener(JLinearLayout jLinearLayout, PopupWindow del_confirm_window) {
		this.layout = jLinearLayout;
		this.window = del_confirm_window;
	}

	@Override
	public void onClick(View v) {
		layout.scrollLayout.getCurrentGrid().resetAdapter();
		if (window.isShowing()) {
			window.dismiss();
		}
	}
}

/*
 * Closes the delete confirmation popup when its cancel button is tapped, leaving the book list
 * unchanged; it dismisses only if the popup is still showing.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 提示确定信息的点击取消监听事件
 * 
 * 
 */
class PopupCancelListener implements View.OnClickListener {

	final DeleteButtonListener listener;
	private final PopupWindow window;

	PopupCancelListener(DeleteButtonListener deleteButtonListener, PopupWindow del_confirm_window) {
		listener = deleteButtonListener;
		window = del_confirm_window;
	}

	@Override
	public void onClick(View v) {
		if (window.isShowing()) {
			window.dismiss();
		}
	}
}

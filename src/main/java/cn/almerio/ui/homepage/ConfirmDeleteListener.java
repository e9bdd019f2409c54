/*
 * On confirmation, passes the dragged view's tag as a DragItem to the layout's delete listener
 * when one is set, asks the scroll layout to remove the dragged item with the drop listener, then
 * dismisses the popup.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 删除确定的监听实现
 * 
 */
class ConfirmDeleteListener implements View.OnClickListener {

	final JLinearLayout layout;
	private final PopupWindow window;

	ConfirmDeleteListener(JLinearLayout jLinearLayout, PopupWindow del_confirm_window) {
		this.layout = jLinearLayout;
		this.window = del_confirm_window;
	}

	@Override
	public void onClick(View v) {
		if (layout.deleteListener != null)
			layout.deleteListener.onDelete((DragItem)layout.dragSource.getTag());
		layout.scrollLayout.removeDraggedItem(layout.dropListener);
		if (window.isShowing()) {

			window.dismiss();
		}

	}

}

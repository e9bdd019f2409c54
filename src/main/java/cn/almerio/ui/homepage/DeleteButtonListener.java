/*
 * Opens a full-screen confirmation popup when a row's delete button is tapped. It first clears the
 * swipe flag and scrolls the row back. It then inflates the popup view, wires its cancel button to
 * PopupCancelListener and its OK button to DeleteConfirmListener with this row's position, and
 * shows it centred over the fragment's root view.
 */
package cn.almerio.ui.homepage;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.jonze.qiyue.reader.R;

/**
 * 书籍删除的监听事件的监听类
 * 
 */
class DeleteButtonListener implements View.OnClickListener {
	final BookListAdapter adapter;
	private final View itemView;
	private final int position;

	DeleteButtonListener(BookListAdapter bookListAdapter, View itemView, int position) {
		adapter = bookListAdapter;
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.itemSwiped = false;
		itemView.scrollTo(0, 0);
		View confirmDialog = View.inflate(adapter.fragment.getActivity(),
				R.layout.view_pop_delbook, null);
		confirmDialog.setFocusable(true);
		confirmDialog.setFocusableInTouchMode(true);
		// MATCH_PARENT both ways, so the popup fills the screen.
		final PopupWindow del_confirm_window = new PopupWindow(
				confirmDialog, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Button cancelButton = (Button) confirmDialog
				.findViewById(R.id.pop_delbook_cancel_btn);
		Button okButton = (Button) confirmDialog
				.findViewById(R.id.pop_delbook_ok_btn);

		// 取消和确定按钮的监听处理
		cancelButton.setOnClickListener(new PopupCancelListener(this,
				del_confirm_window));
		okButton.setOnClickListener(new DeleteConfirmListener(this,
				del_confirm_window, position));
		// The fragment's rootView is set only in onCreateView, so the list view must have been
		// created before the popup can be shown.
		del_confirm_window.showAtLocation(adapter.fragment.rootView, Gravity.CENTER, 0, 0);
		
	
	}

}

/*
 * Receives deleted DragItems and highlights or resets a delete button view.
 */
package cn.almerio.ui.homepage;

import android.view.View;

public interface OnDragDeleteListener{
	 void onDelete(DragItem item);

	 void highlightDeleteIcon(View deleteButton);

	 void resetDeleteIcon(View deleteButton);
}

package cn.almerio.ui.homepage;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callbacks for the start of a drag: the source view it leaves, then its image with the delete area.
 */
public interface OnDragStartListener{
	void onDragMove(View dragImage, View deleteView, DragItem item);
	void onDragEnter(ViewGroup sourceView);
}

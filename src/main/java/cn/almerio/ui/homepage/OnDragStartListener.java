package cn.almerio.ui.homepage;

import android.view.View;
import android.view.ViewGroup;

/**
 * Callbacks for a dragged item moving between grids or entering a source.
 */
public interface OnDragStartListener{
	void onDragMove(View dragImage, View deleteView, DragItem item);
	void onDragEnter(ViewGroup sourceView);
}

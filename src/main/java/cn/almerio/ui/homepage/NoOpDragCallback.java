/*
 * Drag-start listener for the shelf's drag layout whose enter and move callbacks do nothing, so
 * dragging proceeds without extra reactions from the fragment.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.view.ViewGroup;

class NoOpDragCallback implements OnDragStartListener {

    final HomePageFragment owner;

    NoOpDragCallback(HomePageFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onDragEnter(ViewGroup group) {
        // NoOp
    }

    @Override
    public void onDragMove(View view, View target, DragItem item) {
        // NoOp
    }
}

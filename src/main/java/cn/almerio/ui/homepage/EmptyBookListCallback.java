/*
 * Drop listener given to the drag layout by HomePageFragment; it receives the collected item list
 * and ignores it.
 */
package cn.almerio.ui.homepage;

import java.util.LinkedList;

class EmptyBookListCallback implements OnDragListener {

    final HomePageFragment owner;

    EmptyBookListCallback(HomePageFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onItemsCollected(LinkedList booksList) {
        // NoOp
    }
}

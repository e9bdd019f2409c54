/*
 * Handles a tap on a shelf cell by fetching the cell's DragItem from the adapter and letting the
 * item run its own pick action.
 */
package cn.almerio.ui.homepage;

import android.view.View;
import android.widget.AdapterView;

class BookClickListener implements AdapterView.OnItemClickListener {

    final HomePageFragment owner;

    BookClickListener(HomePageFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        DragItem item = (DragItem) parent.getItemAtPosition(position);
        // The item is passed to itself, so a BookItem forwards it to its ItemPickListener.
        item.perform(item);
    }
}

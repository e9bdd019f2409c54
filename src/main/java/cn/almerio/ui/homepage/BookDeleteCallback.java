/*
 * Delete and highlight callbacks for the drag layout. onDelete removes the book's file from disk
 * and drops every matching entry from the activity's book list. When no books remain, it switches
 * to the empty fragment. The other two methods swap the delete icon drawable between its normal
 * and focused states.
 */
package cn.almerio.ui.homepage;

import android.view.View;

import cn.jonze.qiyue.reader.R;

import java.io.File;

class BookDeleteCallback implements OnDragDeleteListener {

    final HomePageFragment owner;

    BookDeleteCallback(HomePageFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onDelete(DragItem item) {
        File file = new File(item.getPath());
        if (file.exists()) {
            file.delete();
        }
        // Entries match on full file path; the index is stepped back after each removal so the
        // element that shifts into that slot is still checked.
        for (int index = 0; index < ((HomePageActivity) owner.getActivity()).getBooks().size(); index++) {
            if (item.getPath().equals(((HomePageActivity) owner.getActivity()).getBooks().get(index).File.getPath())) {
                ((HomePageActivity) owner.getActivity()).getBooks().remove(index--);
            }
        }
        if (((HomePageActivity) owner.getActivity()).getBooks().isEmpty()) {
            ((HomePageActivity) owner.getActivity()).showEmptyFragment();
        }
    }

    @Override
    public void resetDeleteIcon(View view) {
        view.setBackgroundResource(R.drawable.image_delbook_normal);
    }

    @Override
    public void highlightDeleteIcon(View view) {
        view.setBackgroundResource(R.drawable.image_delbook_focus);
    }

}

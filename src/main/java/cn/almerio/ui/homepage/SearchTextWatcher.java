/*
 * Keeps the search box controls in step with its text. While the box holds text, the confirm
 * button shows and the icon uses its active drawable. When the box is empty, the button is gone
 * and the icon returns to normal.
 */
package cn.almerio.ui.homepage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import cn.jonze.qiyue.reader.R;

class SearchTextWatcher implements TextWatcher {

    final HomePageActivity owner;

    private final ImageView searchIcon;

    SearchTextWatcher(HomePageActivity homePageActivity, ImageView icon) {
        super();
        owner = homePageActivity;
        searchIcon = icon;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // NoOp
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // NoOp
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the owner's searchEdit rather than the CharSequence passed in, and runs on every
        // change.
        if (owner.searchEdit.getText().length() > 0) {
            owner.searchConfirmButton.setVisibility(View.VISIBLE);
            searchIcon.setImageResource(R.drawable.icon_search_pre);
        } else {
            searchIcon.setImageResource(R.drawable.icon_search_nor);
            owner.searchConfirmButton.setVisibility(View.GONE);
        }
    }
}

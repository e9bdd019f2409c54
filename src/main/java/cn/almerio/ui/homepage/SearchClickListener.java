/*
 * Click handler that opens the owner's search URL with the keyword appended, URL-encoded, in
 * whatever app handles ACTION_VIEW. It then closes the search popup if it is showing.
 */
package cn.almerio.ui.homepage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final HomePageActivity owner;

    private final String keyword;

    SearchClickListener(HomePageActivity homePageActivity, String search) {
        owner = homePageActivity;
        keyword = search;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(owner.baiduSearchUrl + Uri.encode(keyword));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(intent);
        if (owner.searchPopup != null && owner.searchPopup.isShowing()) {
            owner.searchPopup.dismiss();
        }
    }
}

/*
 * Click handler on the empty-shelf fragment that calls openScanBook on the hosting
 * HomePageActivity, to which the fragment must be attached.
 */
package cn.almerio.ui.homepage;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {

    final EmptyBookFragment owner;

    SecondActionClickListener(EmptyBookFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ((HomePageActivity) owner.getActivity()).openScanBook();
    }
}

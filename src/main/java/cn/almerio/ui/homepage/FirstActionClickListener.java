/*
 * Click handler on the empty-shelf fragment that calls openWifiBook on the hosting
 * HomePageActivity; the fragment must be attached to one.
 */
package cn.almerio.ui.homepage;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {

    final EmptyBookFragment owner;

    FirstActionClickListener(EmptyBookFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ((HomePageActivity) owner.getActivity()).openWifiBook();
    }
}

/*
 * Click handler that closes the reader's text selection popup. It checks isShowing first, so a
 * hidden popup is left alone.
 */
package cn.almerio.android.reader;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final MainReader reader;

    DismissPopupClickListener(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void onClick(View view) {
        if (reader.textSelectPopup.isShowing())
            reader.textSelectPopup.dismiss();
    }
}

/*
 * Copies the text given at construction to the system clipboard, then closes the text selection
 * popup if it is showing.
 */
package cn.almerio.android.reader;

import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;

class CopyTextClickListener implements View.OnClickListener {

    final MainReader reader;
    private final String text;

    CopyTextClickListener(MainReader mainreader, String text) {
        reader = mainreader;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Build.VERSION.SDK is a string, so it is parsed first. Below API 11 nothing is copied,
        // but the popup still closes.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            ((ClipboardManager) reader.getApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE)).setText(text);
        }
        if (reader.textSelectPopup.isShowing())
            reader.textSelectPopup.dismiss();
    }

}

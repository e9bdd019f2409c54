/*
 * Shares the text given at construction as plain text through the system chooser, then closes the
 * text selection popup if it is showing.
 */
package cn.almerio.android.reader;

import android.content.Intent;
import android.view.View;

import cn.jonze.qiyue.reader.R;

class ShareTextClickListener implements View.OnClickListener {

    final MainReader reader;
    private final String text;

    ShareTextClickListener(MainReader mainreader, String text) {
        reader = mainreader;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the app name followed by the share string, the same text later used as
        // the chooser title.
        intent.putExtra(Intent.EXTRA_SUBJECT,
                reader.getResources().getString(R.string.app_name)
                        + reader.getResources().getString(R.string.str_share));
        // The body is the share prefix, the book name, a colon and the text, joined with no spaces
        // added.
        intent.putExtra(
                Intent.EXTRA_TEXT,
                reader.getResources().getString(R.string.str_share_add) + reader.bookName + ":" + text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser shows the app picker on every share rather than reusing a default app.
        reader.startActivity(Intent.createChooser(
                intent,
                reader.getResources().getString(R.string.app_name)
                        + reader.getResources().getString(R.string.str_share)));
        if (reader.textSelectPopup.isShowing())
            reader.textSelectPopup.dismiss();
    }
}

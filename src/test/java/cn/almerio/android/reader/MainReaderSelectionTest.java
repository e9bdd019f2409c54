/*
 * Drives the reader's text selection through real touch events on the page widget, using the book
 * and helpers from ReaderTestBase. A long press selects the touched line and shows a popup. The
 * popup's copy button puts the text on the clipboard, and its share button starts a chooser around
 * a send intent. Either action dismisses the popup and clears the selection, while a short tap
 * near the right edge turns the page instead. A second test checks that stopping the activity
 * sends a broadcast with the stopReading action.
 */
package cn.almerio.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jonze.qiyue.reader.R;

public class MainReaderSelectionTest extends ReaderTestBase {

    @Test
    public void longPressSelectsALineToCopyOrShare() throws Exception {
        open();
        // Holding for 1000 ms makes this a long press. The y of 30 falls on the first line of the
        // text ReaderTestBase writes, "第1行", "第2行" and so on.
        touch(page(), 50, 30, 1000); // first line
        assertTrue(reader.textSelectPopup.isShowing());
        assertEquals("第1行", text().getSelectedText());
        reader.textSelectPopup.getContentView().findViewById(R.id.pop_textselect_copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第1行", clipboard.getText().toString());
        assertFalse(reader.textSelectPopup.isShowing());
        assertFalse(text().hasSelection());

        touch(page(), 50, 60, 1000); // second line
        reader.textSelectPopup.getContentView().findViewById(R.id.pop_textselect_share_tv).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is a fixed prefix, the book's file name, a colon and the selected line,
        // in that order.
        assertEquals("我正在读" + book.getName() + ":第2行", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(reader.textSelectPopup.isShowing());
        assertFalse(text().hasSelection());
        // a short tap turns the page and selects nothing
        touch(page(), page().getWidth() - 5, 60, 10);
        assertEquals(2, current());
        assertFalse(text().hasSelection());
    }

    @Test
    public void stopBroadcastsStopReading() throws Exception {
        open();
        // Pause then stop are the lifecycle steps the broadcast is checked against.
        controller.pause().stop();
        List<String> actions = new ArrayList<String>();
        // The application's shadow records every broadcast sent, so its list is read after the
        // stop.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // Only presence is checked, so other broadcasts sent while opening or stopping do not fail
        // the test.
        assertTrue(actions.contains("stopReading"));
    }
}

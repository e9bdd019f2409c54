/*
 * Robolectric tests of the reading page: saving and restoring the reading place, tap turns under
 * every animation mode, re-layout when the font size changes, and the navigation seek bar with its
 * return button. Helpers inject touch events and step the main looper, so a test can inspect the
 * page in the middle of a turn animation.
 */
package cn.almerio.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;

import cn.almerio.reader.app.ReaderSettings;
import cn.almerio.zlibrary.core.view.PageTurnMode;
import cn.almerio.zlibrary.text.view.TextViewState;
import cn.jonze.qiyue.reader.R;

public class MainReaderPagesTest extends ReaderTestBase {

    @Test
    public void reopeningReturnsToTheSavedPlace() throws Exception {
        open();
        assertEquals(1, current());
        // Two taps near the right edge turn forward twice.
        touch(page(), page().getWidth() - 5, 100, 10);
        touch(page(), page().getWidth() - 5, 100, 10);
        assertEquals(3, current());
        // The saved state is a character offset, so equal states after reopening mean the same
        // first character, not just the same page number.
        TextViewState place = text().getStartPosition();
        controller.pause().stop().destroy();

        open();
        assertEquals(3, current());
        assertEquals(place, text().getStartPosition());
        controller.pause().stop().destroy();
        // a file opened by its data path comes back to the same place
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(book)));
        // Opening through a data Uri instead of the extras restores the same offset.
        assertEquals(place, text().getStartPosition());
    }

    /** How many pages (each on its wallpaper) one frame of the page view draws. */
    private static int pagesDrawn() {
        // A one-element array lets the anonymous Canvas keep a count.
        int[] drawn = {0};
        // Each drawn page draws its wallpaper once through drawBitmap, so counting those calls
        // counts pages; this needs a wallpaper in the current profile.
        page().draw(new Canvas(Bitmap.createBitmap(page().getWidth(), page().getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn[0]++;
            }
        });
        return drawn[0];
    }

    /** Taps the right half and returns once the tap has turned the page, before the turn's frames. */
    private static void tapNext() {
        int before = current();
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point near the right edge make a tap.
        page().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page().getWidth() - 5, 100, 0));
        page().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, page().getWidth() - 5, 100, 0));
        // Runs main-looper tasks one at a time, at most 20, until the page changes, so the
        // animation frames that follow the turn have not run yet.
        for (int i = 0; i < 20 && current() == before; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void tapsTurnPagesWithEachAnimation() throws Exception {
        open();
        int page = 1;
        // values() runs none, curl, slide and shift in declaration order, with one turn each.
        for (PageTurnMode mode : PageTurnMode.values()) {
            ReaderSettings.instance().animationOption.setValue(mode);
            tapNext();
            assertEquals(++page, current());
            // a curl, slide or shift turn is still running and shows both pages; none is done
            assertEquals(mode == PageTurnMode.none ? 1 : 2, pagesDrawn());
            // After a second the animation has ended and only the current page is drawn.
            idleFor(1000);
            assertEquals(1, pagesDrawn());
        }
        // A touch near the left edge goes back one page.
        touch(page(), 5, 100, 10);
        assertEquals(page - 1, current());
        // the first page has no previous one
        text().gotoStart();
        touch(page(), 5, 100, 10);
        // previousPage refuses on the first page, so the page stays at 1.
        assertEquals(1, current());
    }

    @Test
    public void largerFontLaysOutFewerLinesAPage() throws Exception {
        open();
        int pages = text().getPageIndex().total;
        int size = ReaderSettings.instance().fontSizeOption.getValue();
        // The larger-font button adds 2, giving fewer lines a page and so more pages; two presses
        // down leave the size 2 below the start, with fewer pages than at first.
        view(R.id.bookread_menu_textup_btn).performClick();
        assertEquals(size + 2, (int) ReaderSettings.instance().fontSizeOption.getValue());
        assertTrue(text().getPageIndex().total > pages);
        view(R.id.bookread_menu_textdl_btn).performClick();
        view(R.id.bookread_menu_textdl_btn).performClick();
        assertTrue(text().getPageIndex().total < pages);
    }

    @Test
    public void seekBarJumpsAndItsReturnGoesBackToWhereTheMenuOpened() throws Exception {
        open();
        SeekBar bar = view(R.id.bookface_navi_sb);
        // The bar is zero-based, so its maximum is the page count minus one.
        assertEquals(text().getPageIndex().total - 1, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        for (int start : new int[] {1, 2}) {
            reader.menuDrawer.open();
            idleFor(500);
            // A user change to progress 6 maps to page 7.
            drag.onProgressChanged(bar, 6, true);
            assertEquals(7, current());
            view(R.id.bookface_navi_return_btn).performClick();
            // Return goes back to the page where the drawer was opened, and the bar follows it.
            assertEquals(start, current());
            assertEquals(start - 1, bar.getProgress());
            reader.menuDrawer.close();
            idleFor(500);
            // Closing the drawer clears the saved place, so the next opening records a new one.
            assertNull(reader.textViewState);
            // Turning forward makes the second round start on page 2.
            touch(page(), page().getWidth() - 5, 100, 10);
        }
    }
}

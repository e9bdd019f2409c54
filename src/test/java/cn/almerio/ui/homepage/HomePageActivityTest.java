/*
 * Drives HomePageActivity, the bookshelf, through window-level touches, clicks and key events,
 * using helpers from HomeTestSupport. tap sends a down and an up at a view's centre. drag moves in
 * steps of at most 20 px with a 16 ms idle each. comeBack replays the lifecycle of returning from
 * another screen. The tests cover grid paging with its dots, list mode kept across a new start,
 * opening a book in MainReader, deleting by list swipe and by grid drag, reordering, the sliding
 * side menu, back-key order, search and the empty shelf.
 */
package cn.almerio.ui.homepage;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static cn.almerio.ui.homepage.HomeTestSupport.books;
import static cn.almerio.ui.homepage.HomeTestSupport.centre;
import static cn.almerio.ui.homepage.HomeTestSupport.idle;
import static cn.almerio.ui.homepage.HomeTestSupport.launch;
import static cn.almerio.ui.homepage.HomeTestSupport.start;
import static cn.almerio.ui.homepage.HomeTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.almerio.android.reader.MainReader;
import cn.almerio.reader.Paths;
import cn.almerio.ui.filefixed.ScanBookActivity;
import cn.almerio.ui.ftp.FtpTranstActivity;
import cn.almerio.ui.other.AboutActivity;
import cn.jonze.qiyue.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * The path of a shelf book by file name, used both for intent checks and for file existence
     * checks.
     */
    private static File book(String name) {
        return new File(Paths.getStorage().getBookPath(), name);
    }

    private static void tap(View root, View view) {
        int[] at = centre(view);
        // Touches go to the decor view, so the event is routed through the whole window as a
        // finger's would be, not straight to the target view.
        touch(root, ACTION_DOWN, at[0], at[1]);
        touch(root, ACTION_UP, at[0], at[1]);
        // The 300 ms idle gives click handling and short animations time to finish.
        idle(300);
    }

    /** Moves from one point to another in steps of at most 20 px, one step a frame. */
    private static void drag(View root, int x0, int y0, int x1, int y1) {
        // For a 220 px move: 220 / 20 + 1 = 12 steps of about 18 px. The +1 keeps at least one
        // step when start and end are equal. The last step lands exactly on the end point because
        // i equals steps there.
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 20 + 1;
        for (int i = 1; i <= steps; i++) {
            touch(root, ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
            idle(16);
        }
    }

    /** The pause, stop and restart of coming back from another screen. */
    private static void comeBack(ActivityController<HomePageActivity> controller) {
        // Restart, start and resume is the order Android uses when a stopped activity comes back
        // to the front.
        controller.pause().stop().restart().start().resume();
        idle(1000);
    }

    private static void toList(HomePageActivity home) {
        // The list toggle is tapped through the window, and the longer idle lets the shelf
        // rebuild.
        tap(home.getWindow().getDecorView(), home.listViewButton);
        idle(1000);
    }

    private static void assertReader(Intent intent, String name) {
        assertEquals(MainReader.class.getName(), intent.getComponent().getClassName());
        assertEquals(book(name).getPath(), intent.getStringExtra("BookPath"));
        assertEquals(name, intent.getStringExtra("BookName"));
    }

    private static String titles(DragGridView grid) {
        StringBuilder out = new StringBuilder();
        // Titles are read from the adapter in adapter order, not from the child views.
        BookGridAdapter adapter = (BookGridAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            out.append(adapter.getBook(i).getTitle());
        return out.toString();
    }

    /** The titles of the cells shown on every page, sorted. */
    private static String shown(ScrollLayout pages) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < pages.getChildCount(); p++) {
            DragGridView grid = (DragGridView) pages.getChildAt(p);
            for (int i = 0; i < grid.getChildCount(); i++)
                if (grid.getChildAt(i).getVisibility() == View.VISIBLE)
                    out.add(((BookGridAdapter) grid.getAdapter()).getBook(i).getTitle());
        }
        // Sorting makes the check independent of which page or position each book ended on.
        Collections.sort(out);
        return String.join("", out);
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // Drawables are compared by the resource they were created from, as Robolectric's shadow
        // records it.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int margin(View view) {
        // The side menu and main layout slide by changing their left margin, so the margin gives
        // their position.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(300);
    }

    @Test
    public void tenBooksFillTwoGridPagesShowAgainOnReturnAndListModeIsKeptAfterRestart() throws Exception {
        // Ten books at nine a page give two pages: nine on the first and book9 alone on the
        // second.
        for (int i = 0; i < 10; i++)
            books("book" + i + ".txt");
        ActivityController<HomePageActivity> controller = launch();
        HomePageActivity home = controller.get();
        // Returning runs the shelf's rescan on resume, which the empty-shelf test relies on as
        // well.
        comeBack(controller);// from the reader
        ScrollLayout pages = (ScrollLayout) home.findViewById(R.id.homepage_scrolllay);
        assertEquals(2, pages.getChildCount());
        assertEquals(9, pages.getCurrentGrid().getChildCount());
        ViewGroup dots = (ViewGroup) ((ViewGroup) home.findViewById(R.id.homepage_bookmain_bottom_layout)).getChildAt(0);
        assertEquals(2, dots.getChildCount());
        // The first dot shows the highlighted image while page 0 is current.
        assertEquals(R.drawable.icon_index_white_pre, resId(((ImageView) dots.getChildAt(0)).getDrawable()));

        // a swipe to the left shows the second page, with its dot
        View root = home.getWindow().getDecorView();
        // A 220 px swipe left from x 280 moves to the next page, and the idle lets the scroll
        // settle.
        touch(root, ACTION_DOWN, 280, 250);
        drag(root, 280, 250, 60, 250);
        touch(root, ACTION_UP, 60, 250);
        idle(1000);
        assertEquals(1, pages.getCurrentPage());
        assertEquals("book9", titles(pages.getCurrentGrid()));
        assertEquals(R.drawable.icon_index_white_pre, resId(((ImageView) dots.getChildAt(1)).getDrawable()));

        toList(home);
        // Opening the scan screen and then adding a file mimics a book arriving while away. On
        // return, list mode must show 11 rows.
        home.openScanBook();
        books("new.txt");
        comeBack(controller);
        assertEquals(11, ((ListView) home.findViewById(R.id.homepage_book_lv)).getCount());
        // The list button keeps its selected background after the return.
        assertEquals(R.drawable.res_lv_sel, resId(home.listViewButton.getBackground()));

        // A new activity starts in list mode, so the chosen mode is stored and the grid's scroll
        // layout is not in the view tree.
        HomePageActivity again = start();
        assertNotNull(again.findViewById(R.id.homepage_book_lv));
        assertNull(again.findViewById(R.id.homepage_scrolllay));
    }

    @Test
    public void aBookOpensInTheReaderFromTheGridAndFromTheList() throws Exception {
        books("a.txt", "b.txt");
        HomePageActivity home = start();
        View root = home.getWindow().getDecorView();
        DragGridView grid = ((ScrollLayout) home.findViewById(R.id.homepage_scrolllay)).getCurrentGrid();
        // Cell 1 is b.txt, the second book in shelf order.
        tap(root, grid.getChildAt(1));
        assertReader(shadowOf(home).getNextStartedActivity(), "b.txt");

        toList(home);
        // Row 0 of the list is a.txt.
        tap(root, ((ListView) home.findViewById(R.id.homepage_book_lv)).getChildAt(0));
        assertReader(shadowOf(home).getNextStartedActivity(), "a.txt");
    }

    @Test
    public void listSwipeShowsDeleteAndConfirmingRemovesTheFileUntilTheShelfIsEmpty() throws Exception {
        books("a.txt", "b.txt");
        HomePageActivity home = start();
        toList(home);
        View root = home.getWindow().getDecorView();
        ListView list = (ListView) home.findViewById(R.id.homepage_book_lv);
        View row = list.getChildAt(0);
        int[] at = centre(row);
        // A 60 px swipe left on a row reveals its delete button.
        touch(root, ACTION_DOWN, at[0], at[1]);
        drag(root, at[0], at[1], at[0] - 60, at[1]);
        touch(root, ACTION_UP, at[0] - 60, at[1]);
        idle(300);
        View delete = row.findViewById(R.id.bookslv_item_del_btn);
        // The row is scrolled by exactly the button's width, and the swipe started no reader.
        assertEquals(delete.getWidth(), row.getScrollX());
        assertNull(shadowOf(home).getNextStartedActivity());

        // cancel keeps the book; delete removes its file and its row
        tap(root, delete);
        // The confirmation popup is fetched from the application shadow, which records the latest
        // PopupWindow shown.
        PopupWindow confirm = shadowOf(home.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.pop_delbook_cancel_btn).performClick();
        assertTrue(book("a.txt").exists());
        // The same delete button is tapped again after the cancel.
        tap(root, delete);
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_delbook_ok_btn).performClick();
        idle(300);
        assertFalse(book("a.txt").exists());
        // Deleting removes the row as well as the file, leaving only b.txt's row.
        assertEquals(1, list.getChildCount());

        // The last book is deleted by a direct click without a swipe. Once the shelf is empty, the
        // no-data view with its WiFi action appears.
        list.getChildAt(0).findViewById(R.id.bookslv_item_del_btn).performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_delbook_ok_btn).performClick();
        idle(1000);
        assertFalse(book("b.txt").exists());
        assertNotNull(home.findViewById(R.id.books_nodata_wifi_tv));
    }

    @Test
    public void gridDragReordersThePageAndADropOnTheDeleteAreaDeletesTheBook() throws Exception {
        // Eleven books fill the first page with a to i and put j and k on the second.
        books("a.txt", "b.txt", "c.txt", "d.txt", "e.txt", "f.txt", "g.txt", "h.txt", "i.txt", "j.txt", "k.txt");
        HomePageActivity home = start();
        View root = home.getWindow().getDecorView();
        ScrollLayout pages = (ScrollLayout) home.findViewById(R.id.homepage_scrolllay);
        DragGridView grid = pages.getCurrentGrid();
        int[] from = centre(grid.getChildAt(0));
        int[] to = centre(grid.getChildAt(2));
        touch(root, ACTION_DOWN, from[0], from[1]);
        // Holding a second turns the press into a drag rather than a swipe.
        idle(1000);// long press
        drag(root, from[0], from[1], to[0], to[1]);
        idle(1000);
        touch(root, ACTION_UP, to[0], to[1]);
        idle(1000);
        // a is lifted and dropped on c's cell, so b and c shift left: "abc" becomes "bca".
        assertEquals("bcadefghi", titles(grid));

        // drag "b" up to the delete area in the top left corner, then confirm
        View deleteArea = home.findViewById(R.id.image_delete);
        from = centre(grid.getChildAt(0));
        touch(root, ACTION_DOWN, from[0], from[1]);
        idle(1000);
        assertEquals(View.VISIBLE, deleteArea.getVisibility());
        int y = from[1];
        // Moves up along x 5 in 3 px steps until the delete area switches to its focus image,
        // stopping at the top edge if it never does.
        while (resId(deleteArea.getBackground()) != R.drawable.image_delbook_focus && y > 0)
            touch(root, ACTION_MOVE, 5, y -= 3);
        touch(root, ACTION_UP, 5, y);
        // A drop on the delete area asks for confirmation in the same popup as the list.
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_delbook_ok_btn).performClick();
        idle(2000);
        assertFalse(book("b.txt").exists());
        // Ten books remain and b.txt's file is gone.
        assertEquals(10, home.getBooks().size());

        // drag "c" to the right edge: the next page shows, and after the drop every book shows once
        from = centre(grid.getChildAt(0));
        touch(root, ACTION_DOWN, from[0], from[1]);
        idle(1000);
        // 10 px inside the right edge is where a held drag turns the page.
        int edge = root.getWidth() - 10;
        drag(root, from[0], from[1], edge, from[1]);
        idle(1000);
        // One more move at the edge after the idle, then the drop lands on the second page.
        touch(root, ACTION_MOVE, edge, from[1]);
        touch(root, ACTION_UP, edge, from[1]);
        idle(2000);
        assertEquals(1, pages.getCurrentPage());
        // Every remaining book shows exactly once across both pages, none lost or doubled by the
        // drop across pages.
        assertEquals("acdefghijk", shown(pages));
    }

    @Test
    public void sideMenuSlidesByButtonAndBySwipesAndItsItemsOpenTheirScreens() throws Exception {
        books("a.txt");
        HomePageActivity home = start();
        View root = home.getWindow().getDecorView();
        View menu = home.menuLayout;
        // The menu starts with its left margin at the screen width, just past the right edge.
        assertEquals(home.screenWidth, margin(menu));// off screen to the right

        tap(root, home.findViewById(R.id.homepage_openmenu_btn));
        // Opening shifts the main layout and the menu left by menuMaxOffset and hides the top
        // drawer. Closing undoes both.
        assertEquals(-home.menuMaxOffset, margin(home.mainLayout));
        assertEquals(home.screenWidth - home.menuMaxOffset, margin(menu));
        assertEquals(View.INVISIBLE, home.topDrawer.getVisibility());
        tap(root, home.findViewById(R.id.homepage_openmenu_btn));
        assertEquals(0, margin(home.mainLayout));
        assertEquals(View.VISIBLE, home.topDrawer.getVisibility());

        // swipes through the window, as a finger: the button slides with the shelf under it.
        // A swipe short of half the screen springs back
        int[] at = centre(home.findViewById(R.id.homepage_openmenu_btn));
        touch(root, ACTION_DOWN, at[0], at[1]);
        drag(root, at[0], at[1], at[0] - 120, at[1]);
        // During the drag the shelf follows the finger: after 120 px it has moved more than 90.
        assertTrue(margin(home.mainLayout) < -90);
        touch(root, ACTION_UP, at[0] - 120, at[1]);
        idle(300);
        // Released short of half the screen, it springs back to 0.
        assertEquals(0, margin(home.mainLayout));

        // a full-width swipe opens it; a swipe back over one of its items closes it without a click
        touch(root, ACTION_DOWN, at[0], at[1]);
        drag(root, at[0], at[1], 0, at[1]);
        touch(root, ACTION_UP, 0, at[1]);
        idle(300);
        assertEquals(-home.menuMaxOffset, margin(home.mainLayout));
        int[] item = centre(home.findViewById(R.id.homepage_menu_wifibook_ly));
        touch(root, ACTION_DOWN, item[0], item[1]);
        drag(root, item[0], item[1], item[0] + 150, item[1]);
        touch(root, ACTION_UP, item[0] + 150, item[1]);
        idle(300);
        // A swipe that starts on a menu item closes the menu and starts no activity.
        assertEquals(0, margin(home.mainLayout));
        assertEquals(home.screenWidth, margin(menu));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Items and expected screens go in pairs. null marks the app-store item, which sends a
        // view intent to the market instead of opening one of the app's screens.
        int[] items = {R.id.homepage_menu_wifibook_ly, R.id.homepage_menu_devbooks_ly, R.id.homepage_menu_ad_ly,
                R.id.homepage_menu_appstore_ly, R.id.homepage_menu_about_ly};
        String[] screens = {FtpTranstActivity.class.getName(), ScanBookActivity.class.getName(),
                AdPageActivity.class.getName(), null, AboutActivity.class.getName()};
        for (int i = 0; i < items.length; i++) {
            // performClick is used here so the item clicks do not depend on the menu being open.
            home.findViewById(items[i]).performClick();
            idle(300);
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i], intent.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("market://details?id=cn.jonze.qiyue.reader", intent.getDataString());
            }
        }
        // Help opens an alert dialog rather than a screen.
        home.findViewById(R.id.homepage_menu_help_ly).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void searchListsMatchingBooksOrOffersAWebSearch() throws Exception {
        books("西游记.txt", "水浒传.txt");
        HomePageActivity home = start();
        View root = home.getWindow().getDecorView();
        // Clicking the drawer's first child opens the search drawer.
        home.topDrawer.getChildAt(0).performClick();
        idle(300);
        assertTrue(home.topDrawer.isOpened());
        // The confirm button shows only once the search field has text.
        assertEquals(View.GONE, home.searchConfirmButton.getVisibility());
        home.searchEdit.setText("水浒");
        assertEquals(View.VISIBLE, home.searchConfirmButton.getVisibility());
        home.searchConfirmButton.performClick();
        ListView hits = (ListView) home.searchPopup.getContentView().findViewById(R.id.search_books_lv);
        // Matching is on titles, so 水浒 finds only 水浒传.
        assertEquals(1, hits.getAdapter().getCount());
        hits.getAdapter().getView(0, null, hits).performClick();
        assertReader(shadowOf(home).getNextStartedActivity(), "水浒传.txt");
        assertFalse(home.searchPopup.isShowing());

        // With no match, the list is hidden and a web search is offered. Its intent ends with the
        // URI-encoded query.
        home.searchEdit.setText("红楼");
        home.searchConfirmButton.performClick();
        View none = home.searchPopup.getContentView();
        assertEquals(View.GONE, none.findViewById(R.id.search_books_lv).getVisibility());
        none.findViewById(R.id.search_enterwap_tv).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith(android.net.Uri.encode("红楼")));
    }

    @Test
    public void backClosesMenuThenDrawerThenSearchAndASecondPressWithinTwoSecondsExits() throws Exception {
        books("a.txt");
        HomePageActivity home = start();
        View root = home.getWindow().getDecorView();
        tap(root, home.findViewById(R.id.homepage_openmenu_btn));
        // The first back closes the side menu.
        back(home);
        assertEquals(0, margin(home.mainLayout));

        home.topDrawer.getChildAt(0).performClick();
        idle(300);
        home.searchEdit.setText("a");
        home.searchConfirmButton.performClick();
        // With both the drawer and the search popup up, back closes the drawer first, then the
        // popup.
        back(home);
        assertFalse(home.topDrawer.isOpened());
        assertTrue(home.searchPopup.isShowing());
        back(home);
        assertFalse(home.searchPopup.isShowing());

        // The first back on a bare shelf only shows the exit toast. Another within two seconds
        // finishes the activity.
        back(home);
        assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void emptyShelfActionsOpenWifiAndScanAndTheShelfIsRescannedOnReturn() throws Exception {
        // No books are written, so the empty shelf with its scan and WiFi actions shows.
        ActivityController<HomePageActivity> controller = launch();
        HomePageActivity home = controller.get();
        home.findViewById(R.id.books_nodata_scan_tv).performClick();
        assertEquals(ScanBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.books_nodata_wifi_tv).performClick();
        assertEquals(FtpTranstActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        books("new.txt");// arrives while the other screen is open
        // Pause and resume alone are enough to rescan, and the new book replaces the empty view
        // with a grid.
        controller.pause().resume();
        idle(1000);
        assertEquals("new", titles(((ScrollLayout) home.findViewById(R.id.homepage_scrolllay)).getCurrentGrid()));
        assertNull(home.findViewById(R.id.books_nodata_wifi_tv));
    }
}

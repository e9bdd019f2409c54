/*
 * Tests ScanBookActivity, which finds text files and copies chosen ones into the book folder,
 * through its fragments, buttons and list rows. idle pumps the main looper. waitFor repeats that
 * in 10 ms steps, for up to 500 rounds, while background work runs. Quick browse walks folders
 * from the root by tapping rows and copies the checked files on add. Full scan lists large text
 * files found outside the book folder. Other tests cover the return bar and back key, which go
 * back to the main page before leaving, and the ad views on both screens.
 */
package cn.almerio.ui.filefixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.almerio.android.util.FileInfo;
import cn.almerio.android.util.FileSearcher;
import cn.almerio.android.util.SearchListener;
import cn.almerio.reader.Paths;
import cn.almerio.ui.homepage.AdPageActivity;
import cn.jonze.qiyue.reader.R;

import com.baidu.mobads.AdView;
import com.baidu.mobads.appoffers.OffersView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScanBookActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * Writes size zero bytes, creating parent folders first; only the length matters to the scan.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static ScanBookActivity start() {
        ScanBookActivity activity = Robolectric.buildActivity(ScanBookActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The browser row (as its adapter builds it) whose item has this path. */
    private static View row(ListView list, String path) {
        // Items are matched by their path. getView with no recycled view builds a fresh row for
        // that position, as the list itself would.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (path.equals(((FileItem) list.getAdapter().getItem(i)).path))
                return list.getAdapter().getView(i, null, list);
        // A missing path fails as a clear assertion instead of a null pointer later.
        throw new AssertionError("no row " + path);
    }

    private static void touch(View view, int action) {
        // The event lands at (1, 1), inside the view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle();
    }

    private static void backKey(ScanBookActivity activity) {
        // Both down and up are sent, as a real key press would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void quickBrowseChecksTextFileAndAddCopiesIt() throws Exception {
        File source = write(new File(Paths.getScanRoot(), "novels/story.txt"), 10);
        File gone = write(new File(Paths.getScanRoot(), "novels/gone.txt"), 10);
        String folder = source.getParent();
        ScanBookActivity activity = start();
        click(activity.mainFragment.getView().findViewById(R.id.scanbooks_quick_btn));
        assertTrue(activity.browserFragment.isVisible());
        ListView list = (ListView) activity.browserFragment.getView().findViewById(R.id.filebrowser_file_lv);
        TextView pathView = (TextView) activity.browserFragment.getView().findViewById(R.id.filebrowser_path_tv);
        // The browser starts at the root, shown as the current-folder label followed by "/".
        assertEquals(activity.getString(R.string.str_file_current) + "/", pathView.getText().toString());

        // 从根目录一级一级点进去，再退回上一级又进来
        String path = "";
        // substring(1) drops the leading slash, so split gives no empty first part. For a folder
        // /r/novels the loop taps /r, then /r/novels.
        for (String part : folder.substring(1).split("/")) {
            path += "/" + part;
            click(row(list, path));
        }
        assertEquals(activity.getString(R.string.str_file_current) + folder, pathView.getText().toString());
        // Row 0 of a folder's list leads up to its parent, as the path label then shows.
        click(list.getAdapter().getView(0, null, list));
        assertEquals(activity.getString(R.string.str_file_current) + new File(folder).getParent(),
                pathView.getText().toString());
        click(row(list, folder));

        // Add with nothing checked shows a toast and keeps the screen open.
        click(activity.addView);
        assertEquals(activity.getString(R.string.str_select_nobooks), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        View storyRow = row(list, source.getPath());
        // Text files get a visible checkbox.
        assertEquals(View.VISIBLE, storyRow.findViewById(R.id.fileslv_item_checkbox).getVisibility());
        click(storyRow.findViewById(R.id.fileslv_item_checkbox));
        // a checked file that is gone by the time of the copy leaves nothing in the book folder
        click(row(list, gone.getPath()).findViewById(R.id.fileslv_item_checkbox));
        // The file is deleted after it was checked, so the copy step meets a missing source.
        gone.delete();
        click(activity.addView);
        // The copy runs while the test waits. The screen finishes when the copy is done, so the
        // test waits on isFinishing.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        File copy = new File(Paths.getStorage().getBookPath(), "story.txt");
        // The copy keeps the 10-byte size of its source.
        assertEquals(10, copy.length());
        assertFalse(new File(Paths.getStorage().getBookPath(), "gone.txt").exists());
    }

    @Test
    public void fullScanListsOnlyLargeTextOutsideBookFolder() throws Exception {
        // The sizes are chosen around the scan's limit: 6000 bytes is listed and 100 is not.
        // shelved.txt is also 6000 bytes but sits in the book folder.
        write(new File(Paths.getScanRoot(), "big.txt"), 6000);
        write(new File(Paths.getScanRoot(), "docs/small.txt"), 100);
        write(new File(Paths.getStorage().getBookPath(), "shelved.txt"), 6000);
        ScanBookActivity activity = start();
        click(activity.mainFragment.getView().findViewById(R.id.scanbooks_all_btn));
        // The select fragment exists only once the scan has run, so it may still be null while
        // waiting.
        waitFor(() -> activity.selectFragment != null && activity.selectFragment.isVisible());

        assertEquals(View.VISIBLE, activity.addView.getVisibility());
        ListView list = (ListView) activity.selectFragment.getView().findViewById(R.id.filebrowser_file_lv);
        // Only big.txt is listed: small.txt is too small and shelved.txt is already in the book
        // folder.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("big.txt", ((TextView) row.findViewById(R.id.filesslv_item_content_tv)).getText().toString());

        // each found file is reported on the thread that made the searcher, as the screen needs
        List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
        AtomicBoolean done = new AtomicBoolean();
        // The test thread is the main looper's thread, so results posted back to it arrive while
        // waitFor idles.
        new FileSearcher(new SearchListener() {
            public void onFileFound(FileInfo info) {
                threads.add(Thread.currentThread());
            }

            public void onDirectory(String path) {
            }

            public void onSearchFinished(List<FileInfo> result) {
                done.set(true);
            }
        }).startSearch(Paths.getScanRoot(), 5000L);
        waitFor(done::get);
        // Exactly two reports, both on the test thread.
        assertEquals(Collections.nCopies(2, Thread.currentThread()), threads);// big.txt, shelved.txt
    }

    @Test
    public void returnBarAndBackKeyGoToMainPageThenLeave() {
        ScanBookActivity activity = start();
        View returnBar = activity.findViewById(R.id.scanbooks_return_layout);
        View quick = activity.mainFragment.getView().findViewById(R.id.scanbooks_quick_btn);
        click(quick);
        // The return bar is driven by raw touch events, a down then an up.
        touch(returnBar, MotionEvent.ACTION_DOWN);
        touch(returnBar, MotionEvent.ACTION_UP);
        assertTrue(activity.mainFragment.isVisible());
        // On the main page the add button is hidden.
        assertEquals(View.GONE, activity.addView.getVisibility());

        click(activity.mainFragment.getView().findViewById(R.id.scanbooks_quick_btn));
        // Back from the browser returns to the main page instead of finishing.
        backKey(activity);
        assertTrue(activity.mainFragment.isVisible());
        assertFalse(activity.isFinishing());
        touch(returnBar, MotionEvent.ACTION_DOWN);
        touch(returnBar, MotionEvent.ACTION_UP);
        // From the main page the return bar closes the screen.
        assertTrue(activity.isFinishing());

        ScanBookActivity other = start();
        // A fresh screen is already on its main page, so one back press finishes it.
        backKey(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void adPageAndScanBannerRunOnStandIn() {
        AdPageActivity adPage = Robolectric.buildActivity(AdPageActivity.class).setup().get();
        // The ad page hosts an OffersView, and the scan screen's main page hosts an AdView.
        assertTrue(((LinearLayout) adPage.findViewById(R.id.ad_banner_layout)).getChildAt(0) instanceof OffersView);
        ScanBookActivity activity = start();
        LinearLayout adLayout = (LinearLayout) activity.mainFragment.getView().findViewById(R.id.scanbook_ad_layout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }
}

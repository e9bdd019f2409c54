/*
 * Robolectric tests of the reader's menu drawer and its settings, run on the reader activity that
 * ReaderTestBase's open() starts. Each test drives the real widgets through key events, clicks,
 * seek bar calls and touches, then checks both what is shown and the stored options. The
 * persistence tests destroy the activity and open a new one, so values have to come back from
 * storage. Idling the main looper for fixed times lets drawer and flipper animations and delayed
 * tasks run before each assertion.
 */
package cn.almerio.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import org.junit.Test;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.reader.app.ReaderSettings;
import cn.almerio.zlibrary.core.library.ZLibrary;
import cn.almerio.zlibrary.core.util.ZLColor;
import cn.almerio.zlibrary.core.view.PageTurnMode;
import cn.jonze.qiyue.reader.R;

public class MainReaderMenuTest extends ReaderTestBase {

    private void key(int code) {
        // Calls onKeyDown directly instead of dispatching, then waits half a second for the drawer
        // animation to settle.
        reader.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        idleFor(500);
    }

    @Test
    public void drawerOpensAndClosesAndFlipsItsPages() throws Exception {
        open();
        key(KeyEvent.KEYCODE_MENU);
        // Menu opens the drawer and Back closes it.
        assertTrue(reader.menuDrawer.isOpened());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(reader.menuDrawer.isOpened());
        key(KeyEvent.KEYCODE_MENU);
        // a touch on the page above the drawer closes it
        touch(reader.getWindow().getDecorView(), 100, 40, 10);
        // The touch lands above the drawer, so it closes the drawer instead of turning the page,
        // which the page-1 check confirms.
        idleFor(500);
        assertFalse(reader.menuDrawer.isOpened());
        assertEquals(1, current());

        ViewFlipper flipper = view(R.id.bookread_menu_viewpager);
        // Next shows the second flipper child and hides itself.
        reader.nextButton.performClick();
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(View.INVISIBLE, reader.nextButton.getVisibility());
        // Robolectric's ViewFlipper skips its animations: run the one it was given
        flipper.getCurrentView().startAnimation(flipper.getInAnimation());
        idleFor(1000);
        // Return becomes visible only after the in-animation has run.
        assertEquals(View.VISIBLE, reader.returnButton.getVisibility());
        reader.returnButton.performClick();
        flipper.getCurrentView().startAnimation(flipper.getInAnimation());
        idleFor(1000);
        // Return brings back the first child and swaps the buttons' visibility back.
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(View.INVISIBLE, reader.returnButton.getVisibility());
        assertEquals(View.VISIBLE, reader.nextButton.getVisibility());
    }

    @Test
    public void orientationToggles() throws Exception {
        open();
        // Portrait is the starting orientation; each click toggles it and stores the choice as a
        // string in orientationOption.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        view(R.id.bookface_menu_orientation_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        assertEquals("landscape", ZLibrary.Instance().orientationOption.getValue());
        view(R.id.bookface_menu_orientation_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        assertEquals("portrait", ZLibrary.Instance().orientationOption.getValue());
    }

    @Test
    public void nightDayAndWallpapersChangeTheProfile() throws Exception {
        open();
        // The light profile starts with wallpaper wp1; night switches to the dark profile with no
        // wallpaper, and a second press restores light.
        assertEquals("defaultLight", app().getColorProfileName());
        assertEquals("wallpapers/wp1.png", app().getColorProfile().wallpaperOption.getValue());
        view(R.id.bookread_menu_night_btn).performClick();
        assertEquals("defaultDark", app().getColorProfileName());
        assertEquals("", app().getColorProfile().wallpaperOption.getValue());
        view(R.id.bookread_menu_night_btn).performClick();
        assertEquals("defaultLight", app().getColorProfileName());

        view(R.id.bookread_menu_night_btn).performClick();
        // a wallpaper brings the day back
        view(R.id.bookface_default_bj3_btn).performClick();
        // Picking a wallpaper also sets the light profile's background option to 200,200,200.
        assertEquals("defaultLight", app().getColorProfileName());
        assertEquals("wallpapers/wp3.png", app().getColorProfile().wallpaperOption.getValue());
        assertEquals(new ZLColor(200, 200, 200).intValue(), app().getColorProfile().backgroundOption.getValue().intValue());
    }

    /** Moves the animation bar to progress and lets go. */
    private SeekBar pickAnimation(int progress) {
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // directly; the caller then reads back where the bar settled.
        SeekBar bar = view(R.id.bookface_anim_sb);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return bar;
    }

    @Test
    public void animationBarKeepsTheChosenModeAndSpeed() throws Exception {
        open();
        // Releasing at 90 snaps the bar to 100, which selects shift; at 30 it snaps to 33 and
        // selects curl.
        assertEquals(100, pickAnimation(90).getProgress());
        assertEquals(PageTurnMode.shift, ReaderSettings.instance().animationOption.getValue());
        ((SeekBar) view(R.id.bookface_anim_speed_sb)).setProgress(70);
        // Destroying and reopening checks that mode and speed come back from storage, not from the
        // old activity.
        controller.pause().stop().destroy();

        open();
        assertEquals(100, ((SeekBar) view(R.id.bookface_anim_sb)).getProgress());
        assertEquals(PageTurnMode.shift, ReaderSettings.instance().animationOption.getValue());
        // Speed bar position 70 is stored as speed 8, and the bar is put back at 70 on reopen.
        assertEquals(8, (int) ReaderSettings.instance().animationSpeedOption.getValue());
        assertEquals(70, ((SeekBar) view(R.id.bookface_anim_speed_sb)).getProgress());
        assertEquals(33, pickAnimation(30).getProgress());
        assertEquals(PageTurnMode.curl, ReaderSettings.instance().animationOption.getValue());
        controller.pause().stop().destroy();

        open();
        // The curl choice also survives a reopen.
        assertEquals(33, ((SeekBar) view(R.id.bookface_anim_sb)).getProgress());
        assertEquals(PageTurnMode.curl, ReaderSettings.instance().animationOption.getValue());
    }

    @Test
    public void autoTurnRunsUntilATouch() throws Exception {
        open();
        ((SeekBar) view(R.id.bookface_autotime_sb)).setProgress(0);
        // Bar position 0 reads back as a 150 ms interval.
        assertEquals(150, ((ReaderApp) ReaderApp.instance()).autoPlayIntervalOption.getValue());
        ((SeekBar) view(R.id.bookface_autotime_sb)).setProgress(1); // 150 ms
        view(R.id.bookread_menu_light_btn).performClick();
        idleFor(4000); // the notice fades, then auto-turn starts
        // Polls for up to 300 rounds of 10 ms until auto-turn reaches page 3.
        for (int i = 0; i < 300 && current() < 3; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(current() >= 3);
        touch(reader.getWindow().getDecorView(), 100, 100, 10);
        // A touch stops auto-turn at once.
        assertFalse(reader.autoPlaying);
        Thread.sleep(400);
        idle();
        // The page recorded after one wait must not change during another 400 ms, well over the
        // 150 ms interval, so no turn is still scheduled.
        int page = current();
        Thread.sleep(400);
        idle();
        assertEquals(page, current());
    }
}

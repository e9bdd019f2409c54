/*
 * Checks under Robolectric that the About screen, reached from the home screen's side menu, shows
 * the version name.
 */
package cn.almerio.ui.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.almerio.ui.homepage.HomePageActivity;
import cn.almerio.ui.homepage.HomeTestSupport;
import cn.jonze.qiyue.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutFromTheSideMenuShowsTheVersionName() {
        HomePageActivity home = HomeTestSupport.start();
        home.findViewById(R.id.homepage_menu_about_ly).performClick();
        // Robolectric only records the intent that the menu click started; the About screen is
        // built here from that recorded intent, so it opens the way the menu would open it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
    }
}

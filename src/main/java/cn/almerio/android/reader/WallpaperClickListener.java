/*
 * Applies one of five preset wallpapers from the clicked button's view id. It writes the wallpaper
 * path and background color into the color profile, marks only the clicked button as selected,
 * then resets and repaints the view widget. It reads and writes the button fields and
 * selectedWallpaperId on MainReader, which createMenuPage1 must have filled in.
 */
package cn.almerio.android.reader;

import android.view.View;

import cn.almerio.reader.app.ReaderApp;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.almerio.zlibrary.core.util.ZLColor;
import cn.jonze.qiyue.reader.R;

class WallpaperClickListener implements View.OnClickListener {
    WallpaperClickListener(MainReader activity) {
        this.reader = activity;
    }
    @Override
    public void onClick(View clickView) {
        String themeName = ((ReaderApp) ReaderApp.instance()).getColorProfileName();
        // A dark profile is switched back to day on every click, even one on the button that is
        // already selected.
        if ("defaultDark".equals(themeName)) {
            ThemeManager.instance().runAction("day");
        }
        // A repeat click on the current button changes nothing else. Because the field starts at
        // 0, the first click always passes.
        if (reader.selectedWallpaperId != clickView.getId()) {
            reader.selectedWallpaperId = clickView.getId();
            // Each case pairs a path with a background color; the wp1 pair (44,44,44) must match
            // the defaults in createApplication and createMenuPage1.
            switch (reader.selectedWallpaperId) {
                case R.id.bookface_default_bj1_btn:
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                            .setValue("wallpapers/wp1.png");
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption
                            .setValue(new ZLColor(44, 44, 44));
                    reader.wallpaperButton1.setImageResource(R.drawable.icon_theme1_sel);
                    reader.wallpaperButton2.setImageResource(R.drawable.icon_theme2_nor);
                    reader.wallpaperButton3.setImageResource(R.drawable.icon_theme3_nor);
                    reader.wallpaperButton4.setImageResource(R.drawable.icon_theme4_nor);
                    reader.wallpaperButton5.setImageResource(R.drawable.icon_theme5_nor);
                    break;
                case R.id.bookface_default_bj2_btn:
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                            .setValue("wallpapers/wp2.png");
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption
                            .setValue(new ZLColor(254, 254, 254));
                    reader.wallpaperButton1.setImageResource(R.drawable.icon_theme1_nor);
                    reader.wallpaperButton2.setImageResource(R.drawable.icon_theme2_sel);
                    reader.wallpaperButton3.setImageResource(R.drawable.icon_theme3_nor);
                    reader.wallpaperButton4.setImageResource(R.drawable.icon_theme4_nor);
                    reader.wallpaperButton5.setImageResource(R.drawable.icon_theme5_nor);
                    break;
                case R.id.bookface_default_bj3_btn:
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                            .setValue("wallpapers/wp3.png");
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption
                            .setValue(new ZLColor(200, 200, 200));
                    reader.wallpaperButton1.setImageResource(R.drawable.icon_theme1_nor);
                    reader.wallpaperButton2.setImageResource(R.drawable.icon_theme2_nor);
                    reader.wallpaperButton3.setImageResource(R.drawable.icon_theme3_sel);
                    reader.wallpaperButton4.setImageResource(R.drawable.icon_theme4_nor);
                    reader.wallpaperButton5.setImageResource(R.drawable.icon_theme5_nor);
                    break;
                case R.id.bookface_default_bj4_btn:
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                            .setValue("wallpapers/wp4.png");
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption
                            .setValue(new ZLColor(204, 254, 254));
                    reader.wallpaperButton1.setImageResource(R.drawable.icon_theme1_nor);
                    reader.wallpaperButton2.setImageResource(R.drawable.icon_theme2_nor);
                    reader.wallpaperButton3.setImageResource(R.drawable.icon_theme3_nor);
                    reader.wallpaperButton4.setImageResource(R.drawable.icon_theme4_sel);
                    reader.wallpaperButton5.setImageResource(R.drawable.icon_theme5_nor);
                    break;
                case R.id.bookface_default_bj5_btn:
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().wallpaperOption
                            .setValue("wallpapers/wp5.png");
                    ((ReaderApp) ReaderApp.instance()).getColorProfile().backgroundOption.setValue(new ZLColor(0, 0, 10));
                    reader.wallpaperButton1.setImageResource(R.drawable.icon_theme1_nor);
                    reader.wallpaperButton2.setImageResource(R.drawable.icon_theme2_nor);
                    reader.wallpaperButton3.setImageResource(R.drawable.icon_theme3_nor);
                    reader.wallpaperButton4.setImageResource(R.drawable.icon_theme4_nor);
                    reader.wallpaperButton5.setImageResource(R.drawable.icon_theme5_sel);
                    break;
                // An unknown id still updates selectedWallpaperId and triggers the reset and
                // repaint, but it leaves the options and icons unchanged.
                default:
                    break;
            }
            // 刷新背景
            ((ReaderApp) ReaderApp.instance()).getViewWidget().reset();
            ((ReaderApp) ReaderApp.instance()).getViewWidget().repaint();
        }
    }

    private final MainReader reader;
};

/*
 * Named colour scheme whose options live in the Colors group under keys prefixed with the profile
 * name, so each profile keeps its own wallpaper and background.
 */
package cn.almerio.reader.app;

import cn.almerio.zlibrary.core.options.ColorOption;
import cn.almerio.zlibrary.core.options.StringOption;
import cn.almerio.zlibrary.core.util.ZLColor;

/**
 * 颜色方案：壁纸（assets中的路径，空为不用壁纸）和背景色。
 */
public final class ColorProfile {
    public static final String DAY = "defaultLight";
    public static final String NIGHT = "defaultDark";

    public final String name;
    public final StringOption wallpaperOption;
    public final ColorOption backgroundOption;

    ColorProfile(String name) {
        this.name = name;
        wallpaperOption = new StringOption("Colors", name + ":Wallpaper", "");
        // Only the NIGHT profile defaults to black (0,0,0); every other name, DAY included,
        // defaults to white.
        backgroundOption = new ColorOption("Colors", name + ":Background",
                NIGHT.equals(name) ? new ZLColor(0, 0, 0) : new ZLColor(255, 255, 255));
    }
}

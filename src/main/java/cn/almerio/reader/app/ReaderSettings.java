/*
 * Lazily created single holder of reading options: page turn mode (default slide), effect speed
 * (default 5) and font size (default 20), each stored as a persistent option.
 */
package cn.almerio.reader.app;

import cn.almerio.zlibrary.core.options.EnumOption;
import cn.almerio.zlibrary.core.options.IntegerOption;
import cn.almerio.zlibrary.core.view.PageTurnMode;

/**
 * 阅读设置：翻页效果、效果速度、字号。
 */
public final class ReaderSettings {

    private static ReaderSettings ourInstance;

    public static ReaderSettings instance() {
        // Built on first use; the private constructor keeps other code from making further
        // instances.
        if (ourInstance == null) {
            ourInstance = new ReaderSettings();
        }
        return ourInstance;
    }

    public final EnumOption<PageTurnMode> animationOption =
            new EnumOption<PageTurnMode>("Options", "Animation", PageTurnMode.slide);
    // 1~11，越大越快
    public final IntegerOption animationSpeedOption = new IntegerOption("Options", "AnimationSpeed", 5);
    // 字号（dp）
    public final IntegerOption fontSizeOption = new IntegerOption("Style", "FontSize", 20);

    private ReaderSettings() {
    }
}

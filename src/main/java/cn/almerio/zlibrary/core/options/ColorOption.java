/*
 * Persistent colour option that stores a ZLColor as one int and rebuilds the colour on every read
 * by splitting the bytes back out.
 */
package cn.almerio.zlibrary.core.options;

import cn.almerio.zlibrary.core.util.ZLColor;

/**
 * 颜色选项，按0xRRGGBB存放。
 */
public final class ColorOption extends ZLOption {
    private final ZLColor defaultValue;

    public ColorOption(String group, String optionName, ZLColor defaultValue) {
        super(group, optionName);
        this.defaultValue = defaultValue;
    }

    public ZLColor getValue() {
        int rgb = store().getInt(optionName, defaultValue.intValue());
        // For example, 0xFF8000 splits into 255, 128, 0.
        return new ZLColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    public void setValue(ZLColor value) {
        store().edit().putInt(optionName, value.intValue()).commit();
    }
}

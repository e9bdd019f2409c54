/*
 * Immutable RGB triple; intValue packs it without alpha, e.g. (200,200,200) gives 0xC8C8C8, so
 * each component must stay within 0 to 255.
 */
package cn.almerio.zlibrary.core.util;

public final class ZLColor {
    public final int Red;
    public final int Green;
    public final int Blue;

    public ZLColor(int r, int g, int b) {
        Red = r;
        Green = g;
        Blue = b;
    }

    // 0xRRGGBB
    public int intValue() {
        return (Red << 16) | (Green << 8) | Blue;
    }
}

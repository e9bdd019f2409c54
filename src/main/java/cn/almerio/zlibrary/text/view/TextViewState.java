/*
 * Value object wrapping a character offset. The copy constructor and the offset-only equals and
 * hashCode let saved places be copied and compared.
 */
package cn.almerio.zlibrary.text.view;

/**
 * 阅读位置：页首字符在全文中的偏移。
 */
public final class TextViewState {
    public final int position;

    public TextViewState(int position) {
        this.position = position;
    }

    public TextViewState(TextViewState state) {
        this(state.position);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextViewState && ((TextViewState) other).position == position;
    }

    @Override
    public int hashCode() {
        return position;
    }
}

/*
 * DragItem for one shelf book, holding its title, file path, format label and click and delete
 * flags, and forwarding perform to the ItemPickListener given at construction.
 */
package cn.almerio.ui.homepage;

import android.graphics.drawable.Drawable;

public class BookItem implements DragItem {

    private ItemPickListener action;

    private Drawable icon;

    private String title;

    private boolean clickable;

    private boolean deletable;

    /**
     * Nothing in this class changes it, so isSelectable always reports true.
     */
    private boolean selectable = true;

    private String format;

    private String path;

    public BookItem(Drawable icon, String title, String path,String format, ItemPickListener action, boolean clickable, boolean deletable) {
        this.icon = icon;
        this.title = title;
        this.format = format;
        this.action = action;
        this.path = path;
        this.clickable = clickable;
        this.deletable = deletable;
    }

    @Override
    public void perform(DragItem item) {
        // Calls through action, so it must be non-null; HomePageFragment supplies an
        // OpenBookAction.
        action.onItemPicked(item);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isDeletable() {
        return deletable;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getFormat() {
        return format;
    }
}

package cn.almerio.ui.homepage;

/**
 * An entry of the shelf grid that can be dragged: clicking runs perform, a long press drags it
 * when it is clickable, and it can be dropped on the delete area when it is deletable.
 */
public interface DragItem {

    void perform(DragItem item);

    boolean isClickable();

    boolean isDeletable();

    boolean isSelectable();

    String getTitle();

    String getPath();

    String getFormat();
}

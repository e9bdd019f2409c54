/*
 * Callback that receives the DragItem when an item is picked.
 */
package cn.almerio.ui.homepage;

public interface ItemPickListener{
	 void onItemPicked(DragItem item);
}

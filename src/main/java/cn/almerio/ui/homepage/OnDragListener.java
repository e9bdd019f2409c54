/*
 * Receives one LinkedList holding each page's items, as collectItems builds it.
 */
package cn.almerio.ui.homepage;

import java.util.LinkedList;

public interface OnDragListener{
	void onItemsCollected(LinkedList pages);
}

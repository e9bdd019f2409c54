/*
 * Pair of no-argument callbacks, onOpen and onClose, with no results.
 */
package cn.almerio.ui.homepage;

public interface OpenCloseCallback{
	void onOpen();
	void onClose();
}

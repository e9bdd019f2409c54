/*
 * Single-method callback, onMenuClose, with no arguments and no result.
 */
package cn.almerio.ui.homepage;

public interface MenuCloseCallback{
	void onMenuClose();
}

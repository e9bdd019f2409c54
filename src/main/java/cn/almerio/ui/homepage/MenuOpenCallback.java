/*
 * Single-method callback, onMenuOpen, with no arguments and no result.
 */
package cn.almerio.ui.homepage;

public interface MenuOpenCallback{
	void onMenuOpen();
}

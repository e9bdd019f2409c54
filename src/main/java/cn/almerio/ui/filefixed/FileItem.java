/*
 * Mutable row record holding the name, the path, the file flag, and the checkbox's visibility and
 * state.
 */
package cn.almerio.ui.filefixed;

public class FileItem {

	public String name;
	public String path;
	public boolean isFile;
	public boolean checkable = false;
	public boolean checked = false;
}

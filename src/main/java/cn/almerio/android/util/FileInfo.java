/*
 * A plain serializable record of one matched file: its name, absolute path and length in bytes.
 */
package cn.almerio.android.util;

import java.io.Serializable;

/**
 * ======================================
 * <p>
 * desc： 文件信息类
 * ======================================
 */


public class FileInfo implements Serializable {

    public String name;
    public long size;
    public String path;

    public FileInfo() {
    }
}

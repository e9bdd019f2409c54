/*
 * Shared base of the typed options: group names the preferences file and optionName the key, and
 * store() looks that file up again on each access.
 */
package cn.almerio.zlibrary.core.options;

import android.content.Context;
import android.content.SharedPreferences;

import cn.almerio.zlibrary.ui.android.library.ZLAndroidApplication;

/**
 * 选项的基类：每组选项存放在同名的SharedPreferences中，重启后仍在。
 */
public abstract class ZLOption {
    final String group;
    final String optionName;

    ZLOption(String group, String optionName) {
        this.group = group;
        this.optionName = optionName;
    }

    final SharedPreferences store() {
        // Needs ZLAndroidApplication.onCreate to have run first; before that Instance() returns
        // null.
        return ZLAndroidApplication.Instance().getSharedPreferences(group, Context.MODE_PRIVATE);
    }
}

/*
 * Application subclass that keeps its application context in a static field, giving code without a
 * Context access to it and to the package's version name.
 */
package cn.almerio.android.reader;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.almerio.zlibrary.ui.android.library.ZLAndroidApplication;

/**
 * 阅读程序的Application。
 */
public class ReaderApplication extends ZLAndroidApplication {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this has run.
        appContext = this.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 
     * @return version name of current package, or null if it cannot be found
     */
    public static String getVersionName() {
        // Depends on onCreate having stored the context. It returns null when the package lookup
        // fails.
        Context context = ReaderApplication.getAppContext();
        String pkName = context.getPackageName();
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(pkName,
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到时返回null
        }
        return versionName;
    }
}

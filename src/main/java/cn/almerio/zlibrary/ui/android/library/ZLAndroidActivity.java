/*
 * onCreate builds the layout and the subclass's ThemeManager, hands it the page view, and starts
 * loading the book behind a wait dialog. Subclasses supply the application, the file taken from
 * the intent, and the action to run on the UI thread once loading ends.
 */
package cn.almerio.zlibrary.ui.android.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.almerio.android.util.ProgressUtils;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.almerio.zlibrary.core.filesystem.ZLFile;
import cn.almerio.zlibrary.ui.android.view.PageWidget;
import cn.jonze.qiyue.reader.R;

/**
 * 阅读界面的基类：设置布局，建立阅读程序，在等待对话框后面打开书籍，打开后在UI线程执行
 * getPostOpenAction()；离开时保存阅读位置。
 */
public abstract class ZLAndroidActivity extends Activity {

    protected abstract ThemeManager createApplication();

    protected abstract ZLFile fileFromIntent(Intent intent);

    protected abstract Runnable getPostOpenAction();

    /**
     * Package-private so BookOpenRunnable can open the file through it.
     */
    ThemeManager application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 阅读页面不要标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, or Android rejects it.
        setContentView(R.layout.view_bookread_main);
        application = createApplication();
        application.setViewWidget((PageWidget) findViewById(R.id.bookread_page_view));
        findViewById(R.id.bookread_page_view).requestFocus();
        ProgressUtils.runWithWaitDialog("loadingBook",
                new BookOpenRunnable(this, fileFromIntent(getIntent())), this);
    }

    final void runPostOpenAction() {
        // Called from the loading thread; runOnUiThread moves the action onto the UI thread.
        runOnUiThread(getPostOpenAction());
    }

    @Override
    protected void onPause() {
        application.onWindowClosing();
        super.onPause();
    }
}

/*
 * Activity without a title bar that shows the about layout and fills its version TextView from a
 * format string with ReaderApplication's version name.
 */
package cn.almerio.ui.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.almerio.android.reader.ReaderApplication;
import cn.jonze.qiyue.reader.R;

/**
 * 关于页面：应用名和版本号
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);

        TextView versionText = (TextView) findViewById(R.id.about_version_tv);
        versionText.setText(getString(R.string.str_about_version, ReaderApplication.getVersionName()));
    }
}

/*
 * Concrete reader core. Its constructor registers one ReaderAction per fixed id, and it holds the
 * colour profile name, the text layout object and the open book's path. openFile reads the whole
 * file, restores the saved offset from ReaderInitializer and records the path; savePosition and
 * onWindowClosing write the offset back under that path. Changes that alter the layout, such as an
 * orientation change, reset and repaint the page widget when one is set.
 */
package cn.almerio.reader.app;

import java.io.IOException;

import cn.almerio.android.reader.init.ReaderInitializer;
import cn.almerio.zlibrary.core.application.ThemeManager;
import cn.almerio.zlibrary.core.filesystem.ZLFile;
import cn.almerio.zlibrary.core.options.BooleanOption;
import cn.almerio.zlibrary.core.options.IntegerOption;
import cn.almerio.zlibrary.core.options.StringOption;
import cn.almerio.zlibrary.text.view.ItemsCallback;
import cn.almerio.zlibrary.text.view.TextViewState;

/**
 * 阅读程序：正文排版、颜色方案、阅读位置，以及翻页、字号、日夜间、清除选择等动作。
 */
public final class ReaderApp extends ThemeManager {

    public final BooleanOption libraryInitialized = new BooleanOption("Options", "LibraryInitialized", false);
    // 自动翻页间隔（毫秒）
    public final IntegerOption autoPlayIntervalOption = new IntegerOption("Options", "AutoPlayInterval", 3000);
    private final StringOption colorProfileOption = new StringOption("Options", "ColorProfile", ColorProfile.DAY);

    private final ReaderCallbacks callbacks;
    private final ItemsCallback textView = new ItemsCallback();
    private ColorProfile colorProfile;
    // 已打开书籍的路径，阅读位置按它保存
    private volatile String bookPath;

    public ReaderApp(ReaderCallbacks callbacks) {
        this.callbacks = callbacks;
        String[] ids = {"nextPage", "increaseFont", "decreaseFont", "night", "day", "selectionClear"};
        for (String id : ids) {
            addAction(id, new ReaderAction(this, id));
        }
    }

    public ItemsCallback getTextView() {
        return textView;
    }

    public ReaderCallbacks getCallbacks() {
        return callbacks;
    }

    public String getColorProfileName() {
        return colorProfileOption.getValue();
    }

    void setColorProfileName(String name) {
        colorProfileOption.setValue(name);
    }

    public ColorProfile getColorProfile() {
        String name = getColorProfileName();
        // The profile is rebuilt only when the stored name differs from the cached profile's name,
        // so repeated calls reuse one object until the profile is switched.
        if (colorProfile == null || !colorProfile.name.equals(name)) {
            colorProfile = new ColorProfile(name);
        }
        return colorProfile;
    }

    // 横竖屏改变后按新的大小重新排版
    public void onOrientationChanged() {
        if (getViewWidget() != null) {
            getViewWidget().reset();
            getViewWidget().repaint();
        }
    }

    public void savePosition(TextViewState state) {
        // Until a book has been opened, bookPath is null and nothing is saved.
        if (bookPath != null) {
            ReaderInitializer.instance().savePosition(bookPath, state.position);
        }
    }

    /** 读入全文并回到上次保存的位置；没有文件时什么也不做。 */
    @Override
    public void openFile(ZLFile file) {
        if (file == null) {
            return;
        }
        String text = "";
        try {
            text = file.readText();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the read fails, the text stays empty, but the saved offset is still applied and the
        // path is still recorded.
        textView.setText(text, ReaderInitializer.instance().loadPosition(file.getPath()));
        bookPath = file.getPath();
        if (getViewWidget() != null) {
            getViewWidget().repaint();
        }
    }

    @Override
    public void onWindowClosing() {
        savePosition(textView.getStartPosition());
    }
}

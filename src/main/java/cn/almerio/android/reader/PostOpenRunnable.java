/*
 * Runnable, posted to the UI thread, that calls the reader's initMenu once the book has been
 * opened.
 */
package cn.almerio.android.reader;

/**
 * 书籍打开后，在UI线程中建立菜单。
 */
class PostOpenRunnable implements Runnable {

    final MainReader reader;

    PostOpenRunnable(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void run() {
        reader.initMenu();
    }
}

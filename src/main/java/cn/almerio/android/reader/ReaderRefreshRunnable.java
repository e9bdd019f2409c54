/*
 * Runnable that closes the text selection popup through the reader's dismissTextSelectPopup when
 * run.
 */
package cn.almerio.android.reader;

class ReaderRefreshRunnable implements Runnable {

    final MainReader reader;

    ReaderRefreshRunnable(MainReader mainreader) {
        reader = mainreader;
    }

    @Override
    public void run() {
        reader.dismissTextSelectPopup();
    }

}

/*
 * Robolectric test run used as a launcher. It fills the app's book folder from a host folder,
 * refreshes the library, builds the home activity and, when asked, the reader for one book, and
 * saves each screen as a PNG. Each activity gets about a second of main-looper time before
 * capture, so work it posted during setup can finish.
 */
package cn.almerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.almerio.android.reader.MainReader;
import cn.almerio.reader.Paths;
import cn.almerio.reader.library.BookLibrary;
import cn.almerio.ui.homepage.HomePageActivity;

/**
 * Starts the app in its host, Robolectric, as the README says:
 * mvn -q test -Dtest=StartApp -Dbooks=FOLDER [-Dbook=NAME.txt]
 * The text files of FOLDER fill the book folder, the launcher screen is drawn to
 * target/screenshots/home.png, and with -Dbook the reading screen of that book to reader.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // books defaults to the working directory; listFiles returns null when the path is not a
        // directory, and then nothing is copied.
        File[] books = new File(System.getProperty("books", ".")).listFiles();
        if (books != null) {
            for (File book : books) {
                // Subfolders are skipped, and existing files with the same name are replaced.
                if (book.isFile()) {
                    Files.copy(book.toPath(), new File(Paths.getStorage().getBookPath(), book.getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Refreshes after copying so the home screen lists the new files.
        BookLibrary.getInstance().refresh();
        shot(Robolectric.buildActivity(HomePageActivity.class).setup().get(), "home.png");

        String book = System.getProperty("book");
        if (book != null) {
            // The book is looked up in the same folder the files were copied into.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .putExtra("BookPath", new File(Paths.getStorage().getBookPath(), book).getPath())
                    .putExtra("BookName", book);
            shot(Robolectric.buildActivity(MainReader.class, intent).setup().get(), "reader.png");
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        // Twenty rounds of a 50 ms sleep plus a main-looper idle, about one second, let background
        // work finish and its posted results run before drawing.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The whole decor view is drawn into an ARGB bitmap of the same size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        // Creates target/screenshots if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}

/*
 * Checks core reader pieces without any screen: the book library's shelf scan, text decoding and
 * resource lookup. write puts a file straight into the book folder from Paths. The shelf test
 * shows which entries become books and that refresh drops a book whose file is gone. The decoding
 * test reads the same text back from UTF-8 and from GBK bytes. The last checks that a path with no
 * dot has an empty extension and that an unknown resource key yields a null value.
 */
package cn.almerio.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.almerio.reader.library.Book;
import cn.almerio.reader.library.BookLibrary;
import cn.almerio.zlibrary.core.filesystem.ZLFile;
import cn.almerio.zlibrary.core.resources.Resource;

@RunWith(RobolectricTestRunner.class)
public class ReaderCoreTest {

    private static File write(String name, byte[] data) throws Exception {
        File file = new File(Paths.getStorage().getBookPath(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void shelfKeepsTextFilesAndRefreshDropsDeletedOnes() throws Exception {
        write("b.txt", "b".getBytes());
        File deleted = write("a.TXT", "a".getBytes());
        write("c.java", "c".getBytes());
        write("d.pdf", "d".getBytes());
        new File(Paths.getStorage().getBookPath(), "e.txt").mkdir();
        BookLibrary library = BookLibrary.getInstance();
        library.refresh();
        // Kept: b.txt, a.TXT (the extension match ignores case) and c.java. Dropped: d.pdf and the
        // directory named e.txt. Titles lose their extension and come back as a, b, c, not in the
        // order written.
        assertEquals("[a, b, c]", titles(library.getBooks()).toString());

        deleted.delete();
        library.refresh();
        // The same library instance is refreshed, so the deleted book has to be removed rather
        // than kept from the earlier scan.
        assertEquals("[b, c]", titles(library.getBooks()).toString());
    }

    private static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<String>();
        for (Book book : books) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    @Test
    public void textIsReadAsUtf8OrElseGbk() throws Exception {
        String text = "第一章 开始";
        assertEquals(text, ZLFile.createFileByPath(write("u.txt", text.getBytes("UTF-8")).getPath()).readText());
        // The same characters stored as GBK must read back equal, so readText also decodes text
        // that is not UTF-8.
        assertEquals(text, ZLFile.createFileByPath(write("g.txt", text.getBytes(Charset.forName("GBK"))).getPath()).readText());
        assertEquals("", ZLFile.createFileByPath("/books/README").getExtension());
    }

    @Test
    public void anUnknownResourceNameHasNoValue() {
        // Each getResource on a missing name still returns an object, so the chain does not throw
        // and only getValue is null.
        assertNull(Resource.resource("dialog").getResource("missing").getResource("key").getValue());
    }
}

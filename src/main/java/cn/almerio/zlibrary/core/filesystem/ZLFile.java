/*
 * Wrapper over a java.io.File that gives its path, name, extension and whole text. readText reads
 * the entire file into memory and decodes it strictly as UTF-8, falling back to GBK when that
 * decoding reports an error.
 */
package cn.almerio.zlibrary.core.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 书籍文件。
 */
public final class ZLFile {
    private final File file;

    private ZLFile(File file) {
        this.file = file;
    }

    public static ZLFile createFileByPath(String path) {
        return new ZLFile(new File(path));
    }

    public String getPath() {
        return file.getPath();
    }

    // 文件名
    public String getShortName() {
        return file.getName();
    }

    // 扩展名，没有时为空串
    public String getExtension() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Uses the last dot: "a.tar.txt" gives "txt", ".txt" gives "txt", and a name without a dot
        // gives an empty string.
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * 读出全部文本：UTF-8，不是合法UTF-8时按GBK。
     */
    public String readText() throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // read returns -1 at end of stream, so a file shorter than its reported length
                // ends the loop with the rest of the array left zero.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        try {
            // Unlike new String, the decoder throws on malformed input, and that exception is what
            // triggers the GBK fallback.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GBK"));
        }
    }
}

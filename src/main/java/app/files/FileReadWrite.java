/*
 * Reads a whole file into memory, or writes a byte array over a whole file. Each works through a
 * stream that try-with-resources closes, even when an IOException escapes.
 */
package app.files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Whole-file reads and writes; a missing file throws FileNotFoundException. */
public final class FileReadWrite {

    private FileReadWrite() {
    }

    public static byte[] readAllBytes(File f) throws IOException {
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The 8 KB buffer is only a chunk size: the result grows in the ByteArrayOutputStream,
            // so the whole file must fit in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Replaces the file's content with d, creating the file if needed. */
    public static void writeAllBytes(File f, byte[] d) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(d);
        }
    }
}

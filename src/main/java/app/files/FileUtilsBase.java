/*
 * File checks that accept null: each method tests for null first, so callers may pass a file they
 * never looked up. textOf turns any read failure into null instead of an exception.
 */
package app.files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The checks behind FileUtils. A null or missing file is not writable, matches no name and has no
 * text (null).
 */
public class FileUtilsBase {

    /** An existing plain file that may be written to. */
    public static boolean checkWritableFile(File f) {
        return f != null && f.isFile() && f.canWrite();
    }

    public static boolean matchesName(File f, String name) {
        // Compares the bare file name only, case-sensitively, so the directory part of the path
        // plays no role.
        return f != null && f.getName().equals(name);
    }

    /** The file's content as UTF-8 text; null when there is no file or it cannot be read. */
    public static String textOf(File f) {
        if (f == null || !f.isFile()) {
            return null;
        }
        try {
            return new String(FileReadWrite.readAllBytes(f), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

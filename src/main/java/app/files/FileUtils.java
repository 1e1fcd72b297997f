/*
 * Static helpers that each forward one file operation to FileReadWrite or to inherited
 * FileUtilsBase methods, adding no checks or state of their own.
 */
package app.files;

import java.io.File;
import java.io.IOException;

public final class FileUtils extends FileUtilsBase {

    /**
     * Any IOException from the delegate reaches the caller unchanged.
     */
    public static byte[] readBytes(File f) throws IOException { return FileReadWrite.readAllBytes(f); }
    public static void writeBytes(File f, byte[] d) throws IOException { FileReadWrite.writeAllBytes(f, d); }
    public static boolean isWritableFile(File f) { return FileUtilsBase.checkWritableFile(f); }
    public static boolean isNamed(File f, String name) { return FileUtilsBase.matchesName(f, name); }
    public static String readText(File f) { return FileUtilsBase.textOf(f); }

}

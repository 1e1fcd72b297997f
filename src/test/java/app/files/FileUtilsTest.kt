/*
 * Round-trips bytes and text through FileUtils in a temporary folder. It also checks how the
 * readers and checks behave on missing files, null and directories.
 */
package app.files

import java.io.File
import java.io.FileNotFoundException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun readsBackWhatItWrote() {
        val file = File(folder.root, "note.txt")
        // Multi-byte UTF-8 text, so a reader that decoded with another charset would fail the text
        // comparison.
        FileUtils.writeBytes(file, "墨韵 1".toByteArray())

        assertArrayEquals("墨韵 1".toByteArray(), FileUtils.readBytes(file))
        assertEquals("墨韵 1", FileUtils.readText(file))
        assertTrue(FileUtils.isWritableFile(file))
        assertTrue(FileUtils.isNamed(file, "note.txt"))
        // isNamed compares the full name, extension included.
        assertFalse(FileUtils.isNamed(file, "note"))
    }

    @Test
    fun aMissingFileHasNoTextIsNotWritableAndFailsToRead() {
        val missing = File(folder.root, "missing.txt")
        assertNull(FileUtils.readText(missing))
        assertNull(FileUtils.readText(null))
        assertFalse(FileUtils.isWritableFile(missing))
        assertFalse(FileUtils.isWritableFile(folder.root))
        // Passes only if FileNotFoundException is thrown; no throw reaches the AssertionError, and
        // any other exception escapes the catch.
        try {
            FileUtils.readBytes(missing)
            throw AssertionError("read a missing file")
        } catch (expected: FileNotFoundException) {
        }
    }
}

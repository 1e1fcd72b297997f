/*
 * Tells an image's type from its header alone by letting BitmapFactory read bounds, and hands out
 * one shared detector.
 */
package imageformat

import android.graphics.BitmapFactory
import java.io.InputStream

/** Image formats told apart by [ImageFormatDetector], by their MIME type. */
enum class ImageFormats(val format: String) {
    BITMAP("image/bmp")
}

/** What [ImageFormatDetector.detect] found: the MIME type, null when the data is no image. */
class ImageFormatResult(val format: String?)

/** Tells an image's format from its header, as the platform decoder reads it. */
class ImageFormatDetector private constructor() {
    fun detect(input: InputStream): ImageFormatResult {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds no pixels are decoded and decodeStream returns null, while
        // options gets the MIME type. The stream is not rewound afterwards.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)
        return ImageFormatResult(options.outMimeType)
    }

    companion object {
        private val instance = ImageFormatDetector()

        @JvmStatic
        fun getInstance(): ImageFormatDetector = instance
    }
}

/*
 * Shrinks an image file to a configured shorter-side size and JPEG quality, or hands the file back
 * unchanged when it is already small enough. The Builder sniffs the file's format, picks the BMP
 * or JPEG subclass and copies its settings into the instance. compress() reads the EXIF
 * orientation, checks the byte size and then the pixel size, and calls the subclass's
 * compressImage only when the byte size reaches its limit and the shorter side exceeds its limit.
 * Each subclass picks a sample size, decodes, and passes the bitmap to saveScaled, which scales it
 * and writes the JPEG. compress() then writes the saved orientation onto the new file.
 */
package com.zenvetia.calligraphy.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import imageformat.ImageFormatDetector;
import imageformat.ImageFormatResult;
import imageformat.ImageFormats;

public abstract class ImageCompressor {

    /**
     * @file image file
     * @sizeLimit 输出图片高&宽的最小值
     * @quality compress quality
     * @fileSizeLimit 文件大小限制
     */
    private int sizeLimit;
    private int quality;
    private long fileSizeLimit;
    /**
     * Explicit destination. When it is null, small images are returned as the source itself and
     * compressed output goes to the derived path.
     */
    private File outputFile;
    /**
     * Fallback output path, built from the source name on first use by getOutputFile and cached
     * here.
     */
    private File compressedFile;
    private File sourceFile;

    private static final String logTag = "com.zenvetia.calligraphy.utils.h";

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request, and 1
     * when either side is already at or below it. For 4000x3000 against 1440x1080 the halves are
     * 2000x1500: at 1 both exceed, so it doubles to 2. Then 750 is not above 1080, so 2 is
     * returned and the decode is 2000x1500, still at or above the request.
     */
    public static int computeInSampleSize(final int pWidth, final int pHeight,
                                          final int reqWidth, final int reqHeight) {
        int inSampleSize = 1;
        if (pHeight > reqHeight && pWidth > reqWidth) {
            final int halfHeight = pHeight / 2;
            final int halfWidth = pWidth / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Counts up from 2 to the first sample size at which either side drops below the request, and
     * saveScaled later stretches the result to the exact size. It returns 2 untouched when the
     * image is not larger on both sides. For 4000x3000 against 1440x1080, at 2 both sides still
     * fit (2000x1500); at 3 the height is 1000, so 3 is kept.
     */
    public static int computeInSampleSizeFromFile(final int pWidth, final int pHeight,
                                                  final int reqWidth, final int reqHeight, File sourceFile) {
        int inSampleSize = 2;
        if (pHeight > reqHeight && pWidth > reqWidth) {
            while (pHeight / inSampleSize >= reqHeight && pWidth / inSampleSize >= reqWidth) {
                inSampleSize++;
            }

            // try to decode again
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // A bounds-only decode at that sample size reports the dimensions the decoder will
            // actually produce. If both still exceed the request, the power-of-two result from
            // computeInSampleSize is used instead.
            decodeOptions.inJustDecodeBounds = true;
            decodeOptions.inSampleSize = inSampleSize;
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), decodeOptions);
            if (decodeOptions.outHeight > reqHeight && decodeOptions.outWidth > reqWidth) {
                inSampleSize = computeInSampleSize(pWidth, pHeight, reqWidth, reqHeight);
            }
        }

        return inSampleSize;
    }

    /**
     * Copies the whole file by channel transfer, creating or truncating desFile, and returns false
     * only when an IOException is thrown. Each channel and stream is closed on its own in finally,
     * and close errors are dropped, so one failing close does not skip the rest.
     */
    private boolean copyFileUsingNio(final File originfile, final File desFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel source = null;
        FileChannel destination = null;
        try {
            fis = new FileInputStream(originfile);
            fos = new FileOutputStream(desFile);
            source = fis.getChannel();
            destination = fos.getChannel();
            source.transferTo(0, source.size(), destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (source != null && source.isOpen()) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
            if (destination != null && destination.isOpen()) {
                try {
                    destination.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }

        }
        return false;
    }

    /**
     * Called by compress() only for sources at or over the byte limit whose shorter side exceeds
     * sizeLimit. It must write its result to compressSaveImg and return whether it did.
     */
    protected abstract boolean compressImage(File targetImg, File compressSaveImg, ImageDimensions origSize);

    /**
     * Puts "<base>_cps.jpgsl" next to the source. A name with no '.' keeps the whole name as its
     * base.
     */
    protected static File createCompressPath(File targetImg) {
        String name = targetImg.getName();
        int dot = name.lastIndexOf('.');
        // "photo.jpg" yields "photo_cps.jpgsl", and "a.b.png" drops only the last extension,
        // giving "a.b_cps.jpgsl".
        String newName = (dot < 0 ? name : name.substring(0, dot)) + "_cps.jpgsl";
        File newFile = new File(targetImg.getParent(), newName);
        return newFile;
    }

    /**
     * Options for a full pixel decode at the given sample size into a mutable bitmap. A null
     * config falls back to RGB_565, which uses two bytes per pixel instead of the four of
     * ARGB_8888.
     */
    @TargetApi(21)
    public static BitmapFactory.Options getArtBitmapFactoryOptions(final int sampleSize, Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inDither = true;
        if (config == null) {
            config = Bitmap.Config.RGB_565;
        }
        opts.inPreferredConfig = config;
        opts.inSampleSize = sampleSize;
        opts.inMutable = true;
        return opts;
    }

    protected int getSizeLimit() {
        return this.sizeLimit;
    }

    protected int getQuality() {
        return this.quality;
    }

    protected long getFileSizeLimit() {
        return this.fileSizeLimit;
    }

    /**
     * An explicit outputFile always wins. Otherwise the derived path is built once and reused, so
     * compressImage and the later EXIF write in compress() use the same file.
     */
    private File getOutputFile() {
        if (this.outputFile != null) {
            return this.outputFile;
        }
        // lazily derive the compressed file path next to the source
        if (this.compressedFile == null) {
            this.compressedFile = createCompressPath(this.sourceFile);
        }
        return this.compressedFile;
    }

    protected File getSourceFile() {
        return this.sourceFile;
    }

    /**
     * Same sampling and colour defaults as the full-decode options, but with purgeable,
     * input-shareable pixel memory and no mutable flag.
     */
    @TargetApi(19)
    public static BitmapFactory.Options getDalvikBitmapFactoryOptions(final int sampleSize, Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inDither = true;
        if (config == null) {
            config = Bitmap.Config.RGB_565;
        }
        opts.inPreferredConfig = config;

        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = sampleSize;
        return opts;
    }

    /**
     * Returns the EXIF orientation tag: 1 when the tag is absent, and 0 when the file can't be
     * read as EXIF.
     */
    protected static int readExifOrientation(final File file) {
        int orientation = 0;

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            orientation = exif.getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    protected boolean isFileTooLarge() {
        // The check is true at exactly the limit too: with the default limit, a 307200-byte file
        // counts as too large.
        return this.sourceFile.length() >= this.getFileSizeLimit();
    }

    protected boolean isSizeAboveLimit(final ImageDimensions origSize) {
        // Only the shorter side is compared. With the default 1080 limit, 4000x3000 qualifies, but
        // 1920x1080 does not, since 1080 is not greater than 1080.
        return Math.min(origSize.getHeight(), origSize.getWidth()) > this.getSizeLimit();
    }

    public static ImageDimensions getImageSize(File targetImg) {
        // Reads only the header dimensions, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(targetImg.getAbsolutePath(), options);
        return new ImageDimensions(options.outWidth, options.outHeight);
    }

    protected ImageCompressor(File file) {
        this.sourceFile = file;
    }

    /**
     * Replaces the explicit output only when one is already set; otherwise the value becomes the
     * fallback path that getOutputFile returns. A null outputFile therefore stays null either way.
     */
    protected void setOutputFile(File outputFile) {
        if (this.outputFile != null) {
            this.outputFile = outputFile;
        } else {
            this.compressedFile = outputFile;
        }
    }

    /**
     * Returns the source itself when it is null or missing. Sources that are small in bytes or in
     * pixels come back as the source, or as a copy at outputFile when one is set and the copy
     * succeeds. All others come back as the compressed file, or as the source when compressImage
     * reports failure.
     */
    public File compress() {
        if (this.sourceFile != null && this.sourceFile.exists()) {
            // Read before any file is written, so the value comes from the untouched source and
            // can be copied onto the re-encoded JPEG.
            int orientation = readExifOrientation(this.getSourceFile());
            File result;
            // Files under the byte limit are never decoded; they are returned or copied as they
            // are.
            if (!this.isFileTooLarge()) {
                if (this.outputFile == null || !this.copyFileUsingNio(this.sourceFile, this.outputFile)) {
                    result = this.sourceFile;
                    return result;
                }

                result = this.outputFile;
                return result;
            } else {
                // Heavy in bytes but not in pixels: the file is passed through the same way as a
                // small one.
                ImageDimensions origSize = getImageSize(this.sourceFile);
                if (!isSizeAboveLimit(origSize)) {
                    if (this.outputFile == null || !this.copyFileUsingNio(this.sourceFile, this.outputFile)) {
                        result = this.sourceFile;
                        return result;
                    }

                    result = this.outputFile;
                    return result;
                } else {
                    // Writes to outputFile if it is set, otherwise to the derived _cps.jpgsl path.
                    boolean compressRet = this.compressImage(this.sourceFile, this.getOutputFile(), origSize);
                    if (compressRet && this.outputFile != null && !this.outputFile.equals(this.getOutputFile())) {
                        if (this.copyFileUsingNio(this.sourceFile, this.outputFile)) {
                            writeExifOrientation(this.getOutputFile(), orientation);
                            return this.getOutputFile();
                        }
                        writeExifOrientation(this.getOutputFile(), orientation);
                        return this.getOutputFile();
                    } else {
                        // On failure the source is returned, and its EXIF is left alone, because
                        // the orientation is written only to a file other than the source.
                        File resultImg = compressRet ? this.getOutputFile() : this.sourceFile;
                        if (!this.sourceFile.equals(resultImg)) {
                            writeExifOrientation(resultImg, orientation);
                        }

                        return resultImg;
                    }
                }
            }
        } else {
            return this.sourceFile;
        }
    }

    /**
     * Rewrites the file's EXIF orientation attribute and saves it; read or write failures are
     * printed and ignored.
     */
    protected static void writeExifOrientation(final File targetImg, final int orientation) {
        try {
            ExifInterface exif = new ExifInterface(targetImg.getAbsolutePath());
            exif.setAttribute("Orientation", String.valueOf(orientation));
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Width and height of an image in pixels. */
    public static class ImageDimensions {
        private final int width;
        private final int height;

        public ImageDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }
    }

    /**
     * Scales the decoded image so its shorter side is sizeLimit and writes it as JPEG at quality.
     * False when nothing could be decoded or written.
     */
    protected boolean saveScaled(Bitmap decoded, ImageDimensions origSize, File compressSaveImg) {
        if (decoded == null) {
            return false;
        }
        // The scale maps the original shorter side to sizeLimit, whatever sample size was used for
        // decoding: 4000x3000 with 1080 gives 0.36 and a 1440x1080 output. Math.max(1, ...) keeps
        // a very thin side from rounding to zero pixels.
        float scale = (float) this.getSizeLimit() / Math.min(origSize.getWidth(), origSize.getHeight());
        int width = Math.max(1, Math.round(origSize.getWidth() * scale));
        int height = Math.max(1, Math.round(origSize.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressSaveImg);
            return scaled.compress(Bitmap.CompressFormat.JPEG, this.getQuality(), fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            // createScaledBitmap returns the same bitmap when the size already matches, so scaled
            // is recycled only when it is a separate bitmap, avoiding a double recycle. decoded is
            // recycled every time, so callers must not use it afterwards.
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    /** For BMP sources: decoded at a power-of-two sample size in full colour. */
    static class BitmapImageCompressor extends ImageCompressor {
        BitmapImageCompressor(File file) {
            super(file);
        }

        @Override
        protected boolean compressImage(File targetImg, File compressSaveImg, ImageDimensions origSize) {
            // The request is the original scaled so its shorter side equals sizeLimit, and the
            // power-of-two sample keeps the decode at or above that size.
            float scale = (float) this.getSizeLimit() / Math.min(origSize.getWidth(), origSize.getHeight());
            int sampleSize = computeInSampleSize(origSize.getWidth(), origSize.getHeight(),
                    Math.round(origSize.getWidth() * scale), Math.round(origSize.getHeight() * scale));
            Bitmap decoded = BitmapFactory.decodeFile(targetImg.getAbsolutePath(),
                    getArtBitmapFactoryOptions(sampleSize, Bitmap.Config.ARGB_8888));
            return saveScaled(decoded, origSize, compressSaveImg);
        }
    }

    /** For JPEG and every other source: decoded at the closest sample size in RGB_565. */
    static class JpegImageCompressor extends ImageCompressor {
        JpegImageCompressor(File file) {
            super(file);
        }

        @Override
        protected boolean compressImage(File targetImg, File compressSaveImg, ImageDimensions origSize) {
            // The sample size need not be a power of two, so the decode can come out a little
            // under the target, and saveScaled enlarges it.
            float scale = (float) this.getSizeLimit() / Math.min(origSize.getWidth(), origSize.getHeight());
            int sampleSize = computeInSampleSizeFromFile(origSize.getWidth(), origSize.getHeight(),
                    Math.round(origSize.getWidth() * scale), Math.round(origSize.getHeight() * scale), targetImg);
            Bitmap decoded = BitmapFactory.decodeFile(targetImg.getAbsolutePath(),
                    getArtBitmapFactoryOptions(sampleSize, null));
            return saveScaled(decoded, origSize, compressSaveImg);
        }
    }

    /**
     * Builder for {@link ImageCompressor}.
     */
    public static class Builder {

        private int sizeLimit;
        private File outputFile;
        private File sourceFile;
        private int quality;
        private long fileSizeLimit;

        /**
         * Defaults are a 1080-pixel shorter side, JPEG quality 30 and a 300 KiB (307200-byte) byte
         * threshold. Of these, only the byte threshold has a public setter.
         */
        public Builder(String file) {
            this.sizeLimit = 1080;
            this.quality = 30;
            this.fileSizeLimit = 1024 * 300;
            this.sourceFile = new File(file);
        }

        /**
         * These static helpers write the outer instance's private fields directly, which a nested
         * class may do. build() calls them after construction, because the compressor constructor
         * takes only the source file.
         */
        static void setFileSizeLimit(ImageCompressor ic, long fileSizeLimit) {
            ic.fileSizeLimit = fileSizeLimit;
        }

        static void setQuality(ImageCompressor ic, int quality) {
            ic.quality = quality;
        }

        static void setSizeLimit(ImageCompressor ic, int sizeLimit) {
            ic.sizeLimit = sizeLimit;
        }

        static void setOutputFileField(ImageCompressor ic, File outputFile) {
            ic.outputFile = outputFile;
        }

        static void setSourceFile(ImageCompressor ic, File sourceFile) {
            ic.sourceFile = sourceFile;
        }

        public Builder setFileSizeLimit(long limit) {
            this.fileSizeLimit = limit;
            return this;
        }

        /**
         * Detects the format from the file's bytes, not its name. Only a BITMAP result gets the
         * BMP compressor; an unreadable file or any other format falls back to the JPEG one. The
         * stream is closed before the compressor is created.
         */
        public ImageCompressor build() {
            ImageCompressor ic;
            FileInputStream fi = null;
            ImageFormatResult result = null;
            try {
                fi = new FileInputStream(sourceFile);
                result = ImageFormatDetector.getInstance().detect(fi);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fi != null) {
                    try {
                        fi.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (result != null && ImageFormats.BITMAP.getFormat().equals(result.getFormat())) {
                ic = new BitmapImageCompressor(sourceFile);
            } else {
                ic = new JpegImageCompressor(sourceFile);
            }
            setFileSizeLimit(ic, fileSizeLimit);
            setSizeLimit(ic, sizeLimit);
            setQuality(ic, quality);
            setOutputFileField(ic, outputFile);
            setSourceFile(ic, sourceFile);
            return ic;
        }

    }
}

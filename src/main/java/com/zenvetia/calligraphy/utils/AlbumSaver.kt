/*
 * Downloads an image over the network and inserts it into the shared image collection through
 * MediaStore. saveImgToAlbumSuspend fetches the response body and hands its byte stream to
 * createAlbumEntry. createAlbumEntry inserts a row for the file and passes the new content Uri to
 * writeStream, which copies the bytes in. Exceptions from the download or the write are caught in
 * saveImgToAlbumSuspend and reported as false.
 */
package com.zenvetia.calligraphy.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import java.io.File
import java.io.InputStream

import network.ServiceFactory

/**
 * 保存图片到相册
 */
object AlbumSaver {
    /**
     * From Android Q onward the entry is placed by a relative folder. Older versions instead need
     * an absolute file path in the DATA column, here inside the app's own external Pictures
     * directory.
     */
    private fun createAlbumEntry(context: Context, inputStream: InputStream, fileName: String) {
        // 构建Uri
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)//名称
        // 大于等于29的版本使用相对路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)//目录
        } else {
            //文件路径，29之前使用
            contentValues.put(MediaStore.MediaColumns.DATA, File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName).absolutePath)
        }
        val contentResolver = context.contentResolver
        // If insert returns a null Uri, the method ends here and nothing is written.
        val insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return
        writeStream(context, insertUri, inputStream)
    }

    /**
     * 写入文件
     */
    private fun writeStream(context: Context, uri: Uri, inputStream: InputStream) {
        // Write failures are passed on to the caller and the streams are closed only on the success path.
        context.contentResolver.openOutputStream(uri)?.run {
            // Copies 1024 bytes at a time until read returns -1, writing only the len bytes
            // actually read from each chunk.
            val buffer = ByteArray(1024)
            while (true) {
                val len = inputStream.read(buffer)
                if (len != -1) {
                    write(buffer, 0, len)
                    flush()
                } else {
                    break
                }
            }
            //释放资源
            inputStream.close()
            close()
        }
    }

    /**
     * 下载图片并保存在相册
     */
    @JvmStatic
    suspend fun saveImgToAlbumSuspend(context: Context, url: String?, fileName: String = "${System.currentTimeMillis()}.jpg"): Boolean {
        // url为空，直接返回
        if (TextUtils.isEmpty(url)) return false
        //下载的图
        val responseBody = try {
            val apiService = ServiceFactory.create(ImageDownloadApi::class.java)
            apiService.downloadFile(url!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // 创建一个Uri的外壳
        try {
            // The elvis branch runs only when the body or its stream is null, because apply
            // returns the stream itself rather than null.
            responseBody?.byteStream()?.apply {
                createAlbumEntry(context, this, fileName)
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}

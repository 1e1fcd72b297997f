/*
 * Describes one media item to send (its locations, processing flags, size, type and upload target)
 * and flattens it to a Parcel by hand. writeToParcel and the private Parcel constructor must
 * handle fields in the same order. Each nullable number is written as a 0/1 presence flag,
 * followed by the value only when it is present.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class ImageBean(var url: String? = null, var filePath: String? = null,
                     val uri: String? = null,
                     val tempObj: Parcelable? = null,
                     var addWatermark: Boolean = false, var needCompress: Boolean = false,
                     val fileSize: Long? = null, var multiType: Int = 0, var uploadServer: Int = 1,
                     var audioTime: Int? = null): IKeepEntity, Parcelable{

    /**
     * Prefers the local file path, then the uri, then the remote url, and is null only when all
     * three are null.
     */
    val validPath: String? get() = filePath ?: uri ?: url


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(filePath)
        out.writeString(uri)
        out.writeParcelable(tempObj, flags)
        out.writeInt(if (addWatermark) 1 else 0)
        out.writeInt(if (needCompress) 1 else 0)
        // A lone 0 flag marks null; for example, a fileSize of 2048 is written as int 1 and then
        // long 2048.
        if(fileSize == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeLong(fileSize)
        }
        out.writeInt(multiType)
        out.writeInt(uploadServer)
        // Copied to a local val so that the null check smart-casts, because the mutable property
        // itself cannot be smart-cast.
        val audioTime = audioTime
        if(audioTime == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(audioTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean {
            return ImageBean(parcel)
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly writeToParcel's order, and each flag read decides whether the following
     * value is consumed.
     */
    private constructor(parcel: Parcel): this(
        url = parcel.readString(),
        filePath = parcel.readString(),
        uri = parcel.readString(),
        tempObj = parcel.readParcelable(ImageBean::class.java.classLoader),
        addWatermark = parcel.readInt() != 0,
        needCompress = parcel.readInt() != 0,
        fileSize = if(0 == parcel.readInt()){
            null
        }else{
            parcel.readLong()
        },
        multiType = parcel.readInt(),
        uploadServer = parcel.readInt(),
        audioTime = if(0 == parcel.readInt()) null else parcel.readInt()
    )
}

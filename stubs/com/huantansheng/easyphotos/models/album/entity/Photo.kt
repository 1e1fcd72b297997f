/*
 * Stand-in for the photo picker library's picked photo (EasyPhotos, not served): the file it is in.
 */
package com.huantansheng.easyphotos.models.album.entity

class Photo(val path: String)

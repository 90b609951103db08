/*
 * Parcelable settings for one image crop, read by the crop contract when it builds its intent.
 */
package com.soltetia.cartoon.common.utils

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable

import androidx.annotation.IntRange

import kotlinx.parcelize.Parcelize

/**
 * uri is a var so the source can be set after construction; a null outputUri makes the contract
 * create the destination.
 */
@Parcelize
data class CropParams(
    val aspectX: Float = 1f,
    val aspectY: Float = 1f,
    @IntRange(from = 10, to = 1280) val outputX: Int = 300,
    @IntRange(from = 10, to = 2800) val outputY: Int = 300,
    val showCircleLayer: Boolean = false,
    val outputFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val outputUri: Uri? = null,
    var uri: Uri? = null,
) : Parcelable

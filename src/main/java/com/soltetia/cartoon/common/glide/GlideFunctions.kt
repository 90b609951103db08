/*
 * Helpers that wrap Glide so callers can load an image into an ImageView with one call. loadImage
 * keeps the model only if it has an accepted type and picks a RequestManager from whatever host
 * object it is given through getRequestManager. It then builds RequestOptions through
 * buildRequestOptions, which asks buildTransformation to turn a TRANSFORM_* code plus any
 * caller-supplied transformations into one MultiTransformation. clearImage, startRequests and
 * stopRequests use the same host lookup to clear one view, or to pause and resume every request of
 * that host. Nothing is stored between calls, and a host that is not an Activity, Fragment, View
 * or Context makes each function do nothing.
 */
package com.soltetia.cartoon.common.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.ext.getDimenPixelSize
import java.io.File
import java.net.URL
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 不进行转换
 */
const val TRANSFORM_NONE = 0

/**
 * 圆形
 */
const val TRANSFORM_CIRCLE = 1

/**
 * 圆形带边框
 */
const val TRANSFORM_CIRCLE_BORDER = 2

/**
 * 圆角矩形带边框
 */
const val TRANSFORM_ROUND_RECT_BORDER = 3

/**
 * 圆角矩形裁剪
 */
const val TRANSFORM_CROP_ROUNDED = 4

/**
 * 圆角矩形未裁剪
 */
const val TRANSFORM_ROUNDED = 5

/**
 * 模糊
 */
const val TRANSFORM_BLUR = 6

/**
 * 圆角矩形裁剪带模糊
 */
const val TRANSFORM_CROP_ROUNDED_BLUR = 7

/**
 * 指定一个默认的转换类型
 */
const val TRANSFORM_DEFAULT = TRANSFORM_NONE

/**
 * 释放内存
 */
fun clearImage(host: Any?, imageView: ImageView?) {
    // A null view has nothing to clear, and an unrecognised host also skips the clear because its
    // RequestManager is null.
    if (imageView != null) {
        getRequestManager(host)?.clear(imageView)
    }
}

/**
 * 构建 RequestOptions
 */
@SuppressLint("CheckResult")
fun buildRequestOptions(
    transformations: ArrayList<Transformation<Bitmap>>?,
    @TransformationType transformType: Int,
    cornerRadius: Int,
    borderWidth: Float,
    @ColorRes borderColor: Int,
    cornerType: RoundedCornersTransformation.CornerType,
    @IntRange(from = 1, to = 25) blurRadius: Int,
    blurSampling: Int,
    @DrawableRes placeholderRes: Int,
    @DrawableRes errorRes: Int,
    skipMemoryCache: Boolean,
    overrideWidth: Int?,
    overrideHeight: Int?
): BaseRequestOptions<*> {
    // AUTOMATIC disk caching and the error drawable are set on every request; errorRes is passed
    // on even when it is zero, unlike the placeholder below.
    var options: BaseRequestOptions<*> = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(skipMemoryCache)
        .error(errorRes)
    // A placeholder id of 0 means no placeholder, which is the loadImage default.
    if (placeholderRes != 0) {
        options = options.placeholder(placeholderRes)
    }
    // Transformations are built only when a type is chosen or the caller supplied some, so
    // TRANSFORM_NONE with a null or empty list skips the call entirely.
    if (transformType != TRANSFORM_NONE || (!transformations.isNullOrEmpty())) {
        val transformation = buildTransformation(
            transformations,
            transformType,
            cornerRadius,
            borderWidth,
            borderColor,
            cornerType,
            blurRadius,
            blurSampling
        )
        // buildTransformation returns null when its list ends up empty, for example an unknown
        // type code with no extra transformations, and then no transform is applied.
        if (transformation != null) {
            options = options.transform(transformation)
        }
    }
    // The size override needs both dimensions; loadImage defaults the height to the width, so
    // passing only overrideWidth = 100 yields 100 x 100.
    if (overrideWidth != null && overrideHeight != null) {
        options = options.override(overrideWidth, overrideHeight)
    }
    return options
}

/**
 * 构建 Transformation
 */
fun buildTransformation(
    transformations: ArrayList<Transformation<Bitmap>>?,
    @TransformationType transformType: Int,
    cornerRadius: Int,
    borderWidth: Float,
    @ColorRes borderColor: Int,
    cornerType: RoundedCornersTransformation.CornerType,
    @IntRange(from = 1, to = 25) blurRadius: Int,
    blurSampling: Int
): MultiTransformation<Bitmap>? {
    // When a list is given, steps are appended to that list itself, after any entries it already
    // holds, so the caller's transformations run first.
    val transTemp = transformations ?: arrayListOf()
    when (transformType) {
        TRANSFORM_CIRCLE -> {
            transTemp.add(CircleCrop())
        }
        // The circle crop is added before the border transform, so the border transform receives
        // the circle-cropped bitmap; borderColor is a resource id resolved through the application
        // context.
        TRANSFORM_CIRCLE_BORDER -> {
            transTemp.add(CircleCrop())
            transTemp.add(
                GlideCircleBorderTransform(
                    borderWidth,
                    ContextCompat.getColor(ManhuarenApplication.getInstance(), borderColor)
                )
            )
        }
        // CenterCrop first fills the requested size, then GlideRoundRectBorderTransform clips that
        // result to rounded corners and strokes the border.
        TRANSFORM_ROUND_RECT_BORDER -> {
            transTemp.add(CenterCrop())
            transTemp.add(
                GlideRoundRectBorderTransform(
                    borderWidth,
                    ContextCompat.getColor(ManhuarenApplication.getInstance(), borderColor),
                    cornerRadius
                )
            )
        }
        TRANSFORM_CROP_ROUNDED -> {
            transTemp.add(CenterCrop())
            transTemp.add(RoundedCornersTransformation(cornerRadius, 0, cornerType))
        }
        // Unlike TRANSFORM_CROP_ROUNDED, no CenterCrop runs first, so the corners are rounded on
        // the bitmap at whatever size it arrives.
        TRANSFORM_ROUNDED -> {
            transTemp.add(RoundedCornersTransformation(cornerRadius, 0, cornerType))
        }
        TRANSFORM_BLUR -> {
            transTemp.add(BlurTransformation(blurRadius, blurSampling))
        }
        // Example: this code with a null list yields CenterCrop, RoundedCornersTransformation and
        // BlurTransformation, applied in that order, so the blur runs over the already rounded
        // result.
        TRANSFORM_CROP_ROUNDED_BLUR -> {
            transTemp.add(CenterCrop())
            transTemp.add(RoundedCornersTransformation(cornerRadius, 0, cornerType))
            transTemp.add(BlurTransformation(blurRadius, blurSampling))
        }
    }
    return if (transTemp.size > 0) {
        MultiTransformation(transTemp)
    } else {
        null
    }
}

/**
 * 构造加载器实例
 */
fun getRequestManager(host: Any?): RequestManager? {
    // Branch order matters: FragmentActivity is tested before Activity and Context because it is
    // also both, and when takes the first match, so each host reaches the most specific Glide.with
    // overload; anything else, including null, gives null.
    return when (host) {
        is FragmentActivity -> {
            Glide.with(host)
        }
        is Fragment -> {
            Glide.with(host)
        }
        is View -> {
            Glide.with(host)
        }
        is Activity -> {
            Glide.with(host)
        }
        is Context -> {
            Glide.with(host)
        }
        else -> {
            null
        }
    }
}

/**
 * 加载一个图片
 */
@JvmOverloads
fun loadImage(
    host: Any?,
    model: Any?,
    imageView: ImageView?,
    @TransformationType transformType: Int = TRANSFORM_NONE,
    cornerRadius: Int = getDimenPixelSize(R.dimen.space_10),
    borderWidth: Float = 0.toFloat(),
    @ColorRes borderColor: Int = R.color.color_fff4f4f4,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    @IntRange(from = 1, to = 25) blurRadius: Int = 10,
    blurSampling: Int = 1,
    @DrawableRes placeholderRes: Int = 0,
    @DrawableRes errorRes: Int = R.mipmap.mhr_ic_default,
    skipMemoryCache: Boolean = false,
    overrideWidth: Int? = null,
    overrideHeight: Int? = overrideWidth,
    transformations: ArrayList<Transformation<Bitmap>>? = null,
    onReady: ((drawable: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) -> Unit)? = null,
    onFailed: ((e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) -> Unit)? = null
) {
    // Only these model types are handed to Glide; any other object, such as a custom data class,
    // is replaced by null, so Glide is asked to load a null model.
    val newModel = when (model) {
        is String,
        is Int,
        is ByteArray,
        is GlideUrl,
        is Bitmap,
        is Drawable,
        is File,
        is URL,
        is Uri -> {
            model
        }
        else -> {
            null
        }
    }
    // The whole chain stops silently when the host is not recognised, because each step is a safe
    // call on a null RequestManager.
    getRequestManager(host)
        ?.load(newModel)
        ?.apply(
            buildRequestOptions(
                transformations,
                transformType,
                cornerRadius,
                borderWidth,
                borderColor,
                cornerType,
                blurRadius,
                blurSampling,
                placeholderRes,
                errorRes,
                skipMemoryCache,
                overrideWidth,
                overrideHeight
            )
        )
        ?.transition(DrawableTransitionOptions.withCrossFade())
        ?.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onFailed?.invoke(e, model, target, isFirstResource)
                // Returning false lets Glide still put the error drawable into the target after
                // the callback has run.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onReady?.invoke(resource, model, target, dataSource, isFirstResource)
                // Returning false here likewise leaves it to Glide to show the drawable, with the
                // cross-fade.
                return false
            }
        })
        ?.into(imageView ?: return)
}

/**
 * 重新开始下载图片
 */
fun startRequests(host: Any?) {
    // Resumes the requests that stopRequests paused on the same host's RequestManager.
    getRequestManager(host)?.resumeRequests()
}

/**
 * 暂停下载图片
 */
fun stopRequests(host: Any?) {
    // Pauses the host's in-progress and queued requests until startRequests is called for that
    // host.
    getRequestManager(host)?.pauseRequests()
}

/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle and strokes a border of
 * the same shape on top. The constructor fixes the border width, corner radius and border paint
 * once, and transform hands each bitmap to cropToRoundRect, which draws into a pooled ARGB_8888
 * bitmap of the input's size. equals, hashCode and updateDiskCacheKey all derive from the same
 * width, radius and color, so Glide can reuse cached results for identical settings.
 */
package com.soltetia.cartoon.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest

class GlideRoundRectBorderTransform(
    strokeWidth: Float,
    color: Int,
    cornerRadius: Int
) : BitmapTransformation() {

    private val borderWidth: Float
    private val cornerRadius: Float

    /**
     * STROKE style at the coerced width; equality and cache keys read the border color from this
     * paint, since the color is not kept in a field of its own.
     */
    private val borderPaint: Paint?

    init {
        this.cornerRadius = cornerRadius.toFloat()
        // Widths below 1 are raised to 1, so 0f becomes 1f and a border is still stroked.
        this.borderWidth = strokeWidth.coerceAtLeast(MIN_STROKE_WIDTH)
        borderPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            setColor(color)
            style = Paint.Style.STROKE
            this.strokeWidth = this@GlideRoundRectBorderTransform.borderWidth
        }
    }

    private fun cropToRoundRect(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        val height = bitmap.height
        // The output has the input's size rather than outWidth/outHeight, and the pooled bitmap is
        // marked as having alpha so the clipped corners can be transparent.
        val result = pool[width, height, Bitmap.Config.ARGB_8888]
        result.setHasAlpha(true)

        val canvas = Canvas(result)
        val paint = Paint()
        paint.isAntiAlias = true

        // A CLAMP shader paints the source pixels at their own coordinates, so drawRoundRect shows
        // the image masked by the rounded shape.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader

        // A stroke is centred on its path, so the rect is inset by half the width to keep the
        // whole border inside the bitmap; width 4 on a 100 x 100 bitmap gives a rect from 2,2 to
        // 98,98, and the image uses the same rect so its edge lines up with the border.
        val halfBorderWidth = borderWidth / 2
        val rectF =
            RectF(halfBorderWidth, halfBorderWidth, width - halfBorderWidth, height - halfBorderWidth)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        // draw border
        if (borderPaint != null) {
            val rectBorderF =
                RectF(halfBorderWidth, halfBorderWidth, width - halfBorderWidth, height - halfBorderWidth)
            canvas.drawRoundRect(rectBorderF, cornerRadius, cornerRadius, borderPaint)
        }
        return result
    }

    /**
     * Instances are equal and share one hash and one disk cache key when their width, color and
     * radius match.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideRoundRectBorderTransform &&
            other.borderWidth == borderWidth &&
            other.cornerRadius == cornerRadius &&
            other.borderPaint?.color == borderPaint?.color
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // cropToRoundRect returns null only for a null bitmap, which the non-null parameter type
        // rules out here.
        return cropToRoundRect(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            // The key joins the class id with the three values compared in equals, so a width of
            // 2.0 and a radius of 10.0 appear as 2.0;10.0, and instances with different settings
            // do not share cached output.
            messageDigest.update(
                "$CLASS_ID;$borderWidth;$cornerRadius;${borderPaint?.color}".toByteArray(charset("UTF-8"))
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    override fun hashCode(): Int {
        // Starts from a fixed constant and mixes in the same three fields with multiplier 31, so
        // equal instances hash alike.
        var result = 1596227266
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (borderPaint?.color ?: 0)
        return result
    }

    companion object {
        const val CLASS_ID = "com.soltetia.cartoon.common.glide.GlideRoundRectBorderTransform"
        const val MIN_STROKE_WIDTH = 1f
    }
}

/*
 * A Glide transformation that crops a bitmap to a centered square, draws it as a circle and
 * strokes a colored ring over its edge. The border width is given in dp, converted to pixels and
 * floored at 1 px. Width and color then feed the disk cache key, equals and hashCode, so
 * transforms with different borders are cached apart.
 */
package com.soltetia.cartoon.common.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader.TileMode.CLAMP

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.io.UnsupportedEncodingException
import java.security.MessageDigest

/**
 * @description 给图片加 *边框* 的圆形图片
 */
class GlideCircleBorderTransform(
    borderW: Float,
    borderC: Int
) : BitmapTransformation() {

    private var borderPaint: Paint
    /**
     * borderW is in dp, scaled by system density; for example 2 dp at density 3 gives 6 px.
     */
    private var borderWidth: Float = borderW * Resources.getSystem().displayMetrics.density

    init {
        // Raises widths below 1 px, including 0, to 1 px.
        borderWidth = Math.max(MIN_BORDER_WIDTH, borderWidth)

        borderPaint = Paint()
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = borderC
        // STROKE centers the ring on its radius, half inside and half outside.
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    private fun drawCircleBorder(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null)
            return null

        // A 300×200 source with a 6 px border gives (200 - 3).toInt() = 197.
        val minDiameter =
            (source.width.coerceAtMost(source.height) - (borderWidth / 2))
                .toInt() // 取最小边长作为目标直径

        // Crops the centered square; for 300×200 and 197 the offsets are 103/2 = 51 and 3/2 = 1 by
        // integer division.
        val source2 = Bitmap.createBitmap(
            source, (source.width - minDiameter) / 2, (source.height - minDiameter) / 2, minDiameter, minDiameter
        )
        // A pooled bitmap of this size is reused when available; the null check falls back to a
        // new allocation.
        var result = pool.get(minDiameter, minDiameter, ARGB_8888) // 创建新的空白画布
        if (result == null) {
            result = Bitmap.createBitmap(minDiameter, minDiameter, ARGB_8888)
        }

        val canvas = Canvas(result!!)
        val paint = Paint()
        // source2 is exactly the canvas size, so the shader maps pixel for pixel and CLAMP never
        // needs to stretch edges.
        paint.shader = BitmapShader(source2, CLAMP, CLAMP)
        paint.isAntiAlias = true
        val r = minDiameter / 2f
        // 绘制圆形图片
        canvas.drawCircle(r, r, r, paint)

        // 绘制圆形边框，注意修正半径
        val correctR = minDiameter / 2f
        // The radius is pulled in by half the stroke so the ring's outer edge meets the bitmap
        // edge; with 197 and 6 px, radius 98.5 - 3 = 95.5 and the stroke spans 92.5 to 98.5.
        canvas.drawCircle(correctR, correctR, r - (borderWidth / 2), borderPaint)
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // toTransform is non-null, so drawCircleBorder returns a bitmap here.
        return drawCircleBorder(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            // The key holds the class name, the border width and the border color.
            messageDigest.update((ID + borderWidth + borderPaint.color).toByteArray(charset("UTF-8")))
        } catch (ex: UnsupportedEncodingException) {
            ex.printStackTrace()
        }
    }

    /**
     * Instances compare equal when their border width and color match.
     */
    override fun equals(o: Any?): Boolean {
        return o is GlideCircleBorderTransform &&
            o.borderWidth == borderWidth && o.borderPaint.color == borderPaint.color
    }

    // 哈希值由边框宽度和颜色决定
    override fun hashCode(): Int {
        // Mixes ID, width and color with multiplier 31; equal transforms share all three, so their
        // hashes match.
        return 31 * (31 * ID.hashCode() + borderWidth.hashCode()) + borderPaint.color
    }

    companion object {
        private const val ID = "com.soltetia.cartoon.common.glide.GlideCircleBorderTransform"
        /**
         * Floor in pixels, applied after the dp conversion.
         */
        private const val MIN_BORDER_WIDTH = 1f
    }

}

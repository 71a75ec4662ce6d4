/*
 * A Picasso Transformation that turns any bitmap into a square with rounded corners. It cuts the
 * centred square, paints it through a shader onto a fresh ARGB_8888 bitmap as a rounded rectangle,
 * and frees every intermediate bitmap.
 */
package com.solnotor.mywellness.support.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the picture to the square in its centre and rounds the square's corners with the given
 * radius in pixels.
 */
class RoundSquareCornersTransformation(private val radius: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // A 400×300 source gives size 300, offsets (50, 0), and so the middle 300×300.
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can return the source itself when the region is the whole bitmap, as for a
        // square input. Picasso wants the source recycled only when a different bitmap is
        // returned, so it is recycled here only in the other case.
        if (square != source) source.recycle()
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        // Here square may be the source itself, which is then recycled too, as Picasso expects,
        // because output is always a new bitmap.
        square.recycle()
        return output
    }

    /**
     * Picasso adds this to its cache key, so the same picture with two radii gets two cache
     * entries.
     */
    override fun key(): String = "round_square_corners(radius=$radius)"
}

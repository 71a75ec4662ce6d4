/*
 * Draws a bitmap cropped to a circle inside a stroked ring of the given colour and width. The URL
 * constructor fetches the bitmap with Picasso on a background executor, then on the main thread
 * stores it, rebuilds paints and geometry and requests a redraw; the two-argument constructor
 * never receives a bitmap. Geometry is derived from the bounds copied in onBoundsChange, so radii
 * and the shader matrix are recomputed whenever the bounds or the bitmap change, and draw only
 * reads the results.
 */
package ui.circle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import java.io.IOException

import app.resource.AppExecutors

class BorderedCircleDrawable : Drawable {
	private var bitmap: Bitmap? = null
	private var shader: BitmapShader? = null
	private var bitmapWidth = 0
	private var bitmapHeight = 0
	private var fillRadius = 0f
	private var borderRadius = 0f
	private val bitmapConfig = Bitmap.Config.ARGB_8888
	private val borderColor: Int
	private val borderWidth: Int
	private val sampleSize = 1
	private val innerRect = RectF()
	private val outerRect = RectF()
	private val matrix = Matrix()
	private val fillPaint = Paint()
	private val borderPaint = Paint()

	constructor(borderColor: Int, borderWidth: Int) {
		this.borderColor = borderColor
		this.borderWidth = borderWidth
	}

	/**
	 * A blank URL leaves the drawable without a bitmap, so the paints are never configured and
	 * both radii stay zero.
	 */
	constructor(context: Context, url: String, borderColor: Int, borderWidth: Int) {
		this.borderColor = borderColor
		this.borderWidth = borderWidth
		if (url.isBlank()) {
			return
		}
		// Load the bitmap off the main thread, then redraw on the main thread
		AppExecutors.networkIO.execute {
			val loaded = try {
				// Picasso's get() blocks until the image is loaded, which is why it runs on the
				// network executor; an IOException ends the task silently and no image is ever
				// drawn.
				Picasso.get().load(url).get()
			} catch (e: IOException) {
				return@execute
			}
			AppExecutors.mainThread.execute {
				bitmap = loaded
				updatePaintsAndRadii()
				invalidateSelf()
			}
		}
	}

	/**
	 * Returns early without a bitmap. Example with 100x100 bounds and borderWidth 4: the stroke is
	 * centred on borderRadius 48, so it spans 46 to 50 and stays inside the bounds; innerRect runs
	 * 4..96, giving fillRadius 46, so the image circle meets the inner edge of the ring.
	 */
	private fun updatePaintsAndRadii() {
		if (bitmap == null) {
			return
		}
		shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
		fillPaint.setAntiAlias(true)
		fillPaint.setShader(shader)
		borderPaint.setStyle(Paint.Style.STROKE)
		borderPaint.setAntiAlias(true)
		borderPaint.setColor(borderColor)
		borderPaint.setStrokeWidth(borderWidth.toFloat())
		bitmapHeight = bitmap!!.getHeight()
		bitmapWidth = bitmap!!.getWidth()
		borderRadius = Math.min((outerRect.height() - borderWidth) / 2, (outerRect.width() - borderWidth) / 2)
		innerRect[borderWidth.toFloat(), borderWidth.toFloat(), outerRect.width() - borderWidth] =
			outerRect.height() - borderWidth
		fillRadius = Math.min(innerRect.height() / 2, innerRect.width() / 2)
		updateMatrix()
	}

	// Scales the bitmap to cover the inner rect and centers it inside the border
	private fun updateMatrix() {
		var dx = 0f
		var dy = 0f
		var scale: Float
		matrix.reset()
		// The cross-multiplied aspect test avoids division: a bitmap relatively wider than
		// innerRect is scaled to its height and shifted left by half the overflow, otherwise it is
		// scaled to its width and shifted up. Example: 200x100 into 92x92 gives scale 0.92 and dx
		// -46.
		if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
			scale = innerRect.height() / bitmapHeight.toFloat()
			dx = (innerRect.width() - bitmapWidth * scale) * 0.5f
		} else {
			scale = innerRect.width() / bitmapWidth.toFloat()
			dy = (innerRect.height() - bitmapHeight * scale) * 0.5f
		}
		matrix.setScale(scale, scale)
		// Offsets are rounded to whole pixels and shifted by borderWidth so the scaled bitmap
		// lines up with innerRect rather than with the outer bounds.
		matrix.postTranslate(
			(borderWidth + (dx + 0.5f).toInt()).toFloat(),
			(borderWidth + (dy + 0.5f).toInt()).toFloat()
		)
		if (shader != null) {
			shader!!.setLocalMatrix(matrix)
		}
	}

	override fun draw(canvas: Canvas) {
		canvas.drawCircle(outerRect.width() / 2, outerRect.height() / 2, fillRadius, fillPaint)
		canvas.drawCircle(outerRect.width() / 2, outerRect.height() / 2, borderRadius, borderPaint)
	}

	override fun getOpacity(): Int {
		// Reported as translucent because the pixels outside the ring are left transparent.
		return PixelFormat.TRANSLUCENT
	}

	protected override fun onBoundsChange(bounds: Rect) {
		super.onBoundsChange(bounds)
		outerRect.left = bounds.left.toFloat()
		outerRect.right = bounds.right.toFloat()
		outerRect.top = bounds.top.toFloat()
		outerRect.bottom = bounds.bottom.toFloat()
		updatePaintsAndRadii()
	}

	override fun setAlpha(alpha: Int) {
		// Both paints get the same alpha so the image and the ring fade together.
		fillPaint.alpha = alpha
		borderPaint.alpha = alpha
	}

	override fun setColorFilter(cf: ColorFilter?) {
		fillPaint.colorFilter = cf
		borderPaint.colorFilter = cf
	}
}

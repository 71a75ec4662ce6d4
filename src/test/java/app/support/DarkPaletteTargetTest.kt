/*
 * Fills a bitmap with one colour, shows it in an ImageView and lets DarkPaletteTarget judge it. A
 * dark navy must count as dark and a pale cream as not dark, and black must count as dark when
 * only the top band is judged.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DarkPaletteTargetTest {

    /** Loads a picture of one colour into an ImageView as Picasso does and waits for the palette's verdict. */
    private fun darknessOf(color: Int, onlyTop: Boolean = false): Boolean? {
        val context = RuntimeEnvironment.getApplication()
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val imageView = ImageView(context).apply { setImageDrawable(BitmapDrawable(context.resources, bitmap)) }
        var result: Boolean? = null
        val target = object : DarkPaletteTarget(imageView, onlyTop) {
            override fun onDarknessResult(isDark: Boolean) {
                result = isDark
            }
        }
        // Called as an image loader's success callback would be, once the drawable is already set.
        target.onSuccess()
        // Waits up to 10 seconds. Sleeping lets work on other threads progress, and idling runs
        // whatever was posted to the main looper. Null is returned if no verdict arrived in time.
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    @Test
    fun aDarkPictureIsDarkAndALightOneIsNot() {
        assertEquals(true, darknessOf(Color.rgb(20, 24, 40)))
        assertEquals(false, darknessOf(Color.rgb(250, 240, 200)))
        // only the top band is looked at
        assertEquals(true, darknessOf(Color.BLACK, onlyTop = true))
    }
}

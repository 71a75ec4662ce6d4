/*
 * Checks that a RoundButton inside a Robolectric activity gets back its earlier text color after
 * startLoading followed by stopLoading.
 */
package com.solnotor.mywellness.sdk.android.core.widget

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoundButtonTest {

    @Test
    fun stopLoadingBringsBackTheTextColorOfBeforeLoading() {
        val button = RoundButton(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        button.setCustomizations(RoundButton.builder().progressColor(Color.RED))
        // The color is read after setCustomizations, so the baseline includes anything that call
        // applied.
        val before = button.currentTextColor
        button.startLoading()
        button.stopLoading()
        assertEquals(before, button.currentTextColor)
    }
}

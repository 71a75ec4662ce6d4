package com.solnotor.mywellness.myprogress.features.measures

import android.content.Context
import android.util.AttributeSet
import app.biometric.BiometricDescriptor
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solnotor.mywellness.myprogress.features.measures.widget.BiometricBaseChartView

/**
 * The small trend line of a biometric row (BiometricsAdapter): the descriptor's trend measures,
 * without axes, legend or touch.
 */
class BiometricsCellChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BiometricBaseChartView(context, attrs, defStyleAttr) {

    init {
        setTouchEnabled(false)
        setDrawMarkers(false)
        setNoDataText("")
        legend.isEnabled = false
        description.isEnabled = false
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
    }

    /** A descriptor without trend measures clears the line. */
    fun setupBiometricCellChart(descriptor: BiometricDescriptor) {
        val entries = descriptor.toChartEntries()
        if (entries.isEmpty()) {
            clear()
            return
        }
        data = LineData(LineDataSet(entries, descriptor.name).apply {
            setDrawCircles(false)
            setDrawValues(false)
            lineWidth = 1.5f
        })
    }
}

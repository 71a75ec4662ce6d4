package heartrate

import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView.HrLineChartPoint

/**
 * Turns the heart-rate readings of an outdoor activity into the points of its heart-rate line
 * chart (x in metres, as HRLineChartView's DISTANCE axis reads it) and the lowest and highest
 * reading, which the charts' info box shows when the activity carries no average or maximum of its
 * own.
 */
object HrZoneCalculator {

    class HrChartPoints(val points: List<HrLineChartPoint>, val defaultMinHr: Int, val defaultMaxHr: Int)

    /**
     * [hrs] holds one reading every [sampleDistance] metres from [startDistance]; a reading of 0 or
     * less is a gap (no contact with the strap), drawn as no point and left out of the lowest and
     * highest. As app.chart.PointResampler does for the GPS track, the chart gets about
     * [maxPoints] points: every step-th reading, the step being readings / maxPoints (at least 1,
     * truncated). No readings give no points and 0 for both bounds.
     */
    fun calculate(hrs: List<Int>, startDistance: Float, maxPoints: Int, sampleDistance: Int): HrChartPoints {
        val step = if (hrs.size < maxPoints) 1 else hrs.size / maxPoints
        val points = ArrayList<HrLineChartPoint>()
        for (i in hrs.indices step step) {
            if (hrs[i] > 0) {
                points.add(HrLineChartPoint(startDistance + i * sampleDistance, hrs[i].toFloat()))
            }
        }
        val readings = hrs.filter { it > 0 }
        return HrChartPoints(points, readings.minOrNull() ?: 0, readings.maxOrNull() ?: 0)
    }
}

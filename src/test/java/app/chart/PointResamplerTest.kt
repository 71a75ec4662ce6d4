/*
 * Checks how PointResampler turns a GPS track into chart samples, by distance (type 0) or by time
 * (type 1). Each sample takes speed, pace and altitude from the track segment that reaches its x
 * value. The tests cover the labelled properties, the segment boundaries, the pace cap, how the
 * step is thinned on a long track, a track that never moves and a type that is refused. The shared
 * four-point track gives three segments with different speeds, so a sample's values show which
 * segment it came from.
 */
package app.chart

import activity.GpsPoint
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import org.junit.Assert.assertEquals
import org.junit.Test

class PointResamplerTest {

    // three segments: 10 m in 2 s (18 km/h), 20 m in 2 s (36 km/h), 10 m in 10 s (3.6 km/h)
    private val track = listOf(
        GpsPoint(timestamp = 0, distance = 0.0, altitude = 100.0),
        GpsPoint(timestamp = 2, distance = 10.0, altitude = 101.0),
        GpsPoint(timestamp = 4, distance = 30.0, altitude = 102.0),
        GpsPoint(timestamp = 14, distance = 40.0, altitude = 103.0)
    )

    @Test
    fun byDistanceTakesEachMetreFromTheSegmentThatReachesIt() {
        // Type 0 samples by distance. Metres 1 to 10 fall in the first segment, 11 to 30 in the
        // second and 31 to 40 in the third. Each sample carries the altitude of its segment's end
        // point, so metre 1 already reads 101.0.
        val result = PointResampler().resample(0, track)

        assertEquals(0, result.resampleType)
        assertEquals(
            listOf(
                PropertyDescriptor(PhysicalPropertyTypes.Speed, MeasurementUnitTypes.Km_h),
                PropertyDescriptor(PhysicalPropertyTypes.Pace, MeasurementUnitTypes.MinKm),
                PropertyDescriptor(PhysicalPropertyTypes.Altitude, MeasurementUnitTypes.Meter)
            ), result.propertyDescriptors
        )
        // one sample per metre from 1 to 40
        assertEquals(40, result.chartPoints.size)
        // 18 km/h gives a pace of 60 / 18 = 3.33 min/km.
        assertEquals(DataPoint2(1.0, listOf(18.0, 3.33, 101.0)), result.chartPoints[0])
        // Metre 10 is the end of the first segment and still takes its values, not those of the
        // next one.
        assertEquals(DataPoint2(10.0, listOf(18.0, 3.33, 101.0)), result.chartPoints[9])
        // 60 / 36 = 1.67 min/km
        assertEquals(DataPoint2(11.0, listOf(36.0, 1.67, 102.0)), result.chartPoints[10])
        // 60 / 3.6 = 16.67 min/km, capped at 12
        assertEquals(DataPoint2(40.0, listOf(3.6, 12.0, 103.0)), result.chartPoints[39])
    }

    @Test
    fun byTimeTakesEachSecondFromTheSegmentThatReachesIt() {
        // Type 1 samples once per second up to the last timestamp, 14. Seconds 1 and 2 lie in the
        // first segment (18 km/h), seconds 3 and 4 in the second (36 km/h), and seconds 5 to 14 in
        // the third (3.6 km/h).
        val result = PointResampler().resample(1, track)

        assertEquals(1, result.resampleType)
        assertEquals((1..14).map { it.toDouble() }, result.chartPoints.map { it.xPoint })
        assertEquals(listOf(18.0, 18.0, 36.0, 36.0) + List(10) { 3.6 }, result.chartPoints.map { it.values[0] })
    }

    @Test
    fun longTrackKeepsAboutEighteenHundredSamples() {
        // 9000 m: a step of 9000 / 1800 = 5 m, at 9000 m in 1800 s = 5 m/s = 18 km/h
        val result = PointResampler().resample(0, listOf(GpsPoint(timestamp = 0, distance = 0.0), GpsPoint(timestamp = 1800, distance = 9000.0)))

        // The step grows with the track: 9000 m over 1800 samples gives 5 m, so x runs 5, 10, …
        // 9000.
        assertEquals(1800, result.chartPoints.size)
        assertEquals(5.0, result.chartPoints[0].xPoint, 0.0)
        assertEquals(9000.0, result.chartPoints.last().xPoint, 0.0)
        assertEquals(18.0, result.chartPoints.last().values[0], 0.0)
    }

    @Test
    fun byTimeStationaryTrackGivesNoPoints() {
        // The clock runs for 60 s but the distance stays at 0 m.
        val still = listOf(GpsPoint(timestamp = 0, distance = 0.0), GpsPoint(timestamp = 60, distance = 0.0))

        // Sampling by time yields nothing when no distance is covered.
        assertEquals(0, PointResampler().resample(1, still).chartPoints.size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownTypeIsRefused() {
        // Only types 0 and 1 are accepted. Any other type throws IllegalArgumentException.
        PointResampler().resample(2, track)
    }
}

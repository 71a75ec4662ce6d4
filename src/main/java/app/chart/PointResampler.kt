/*
 * Turns a list of GPS points into chart samples on an even grid, either by distance (type 0) or by
 * timestamp (type 1). Each sample holds speed in km/h, capped pace and altitude. resample picks
 * the branch. Each branch chooses a step size, skips leading points that have no positive
 * distance, and then walks forward through the points. At every grid target it uses the first
 * point that reaches the target and the point before it to work out speed.
 */
package app.chart

import activity.GpsPoint
import android.util.Log
import app.calc.UnitConversions
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes

class PointResampler : AsyncChartResampler<List<GpsPoint>>() {

    /**
     * Scans forward from startIndex for the first point whose distance reaches value. Callers pass
     * the last found index, so one pass over the list covers all the targets, which only increase.
     */
    private fun findIndexByDistance(
        inputData: List<GpsPoint>,
        startIndex: Int,
        value: Int
    ): Int {
        var currentIndex = startIndex
        var index = -1
        while (index == -1) {
            if (inputData[currentIndex].distance >= value) {
                index = currentIndex
            } else if (currentIndex++ >= inputData.size) {
                break
            }
        }
        return index
    }

    /**
     * Same forward scan as findIndexByDistance, but compares the point's timestamp with value.
     */
    private fun findIndexByTime(
        inputData: List<GpsPoint>,
        startIndex: Int,
        value: Int
    ): Int {
        var index = -1
        var currentIndex = startIndex
        while (index == -1) {
            if (inputData[currentIndex].timestamp >= value) {
                index = currentIndex
            } else if (currentIndex++ >= inputData.size) {
                break
            }
        }
        return index
    }

    @Suppress("Duplicates")
    private fun resampleByDistance(inputData: List<GpsPoint>): ChartDataResult {
        // The descriptor order must match positions 0, 1 and 2 of each point's data list below.
        val pointProperties =
            ArrayList<PropertyDescriptor>()
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Speed,
                MeasurementUnitTypes.Km_h
            )
        )
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Pace,
                MeasurementUnitTypes.MinKm
            )
        )
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Altitude,
                MeasurementUnitTypes.Meter
            )
        )
        // The step is the final distance divided by 1800, rounded down, with a minimum of 1. A
        // final distance of 5400 gives a step of 3; 1000 gives a step of 1.
        val precision: Int =
            if (inputData[inputData.size - 1].distance < 1800.0) {
                1
            } else {
                (inputData.last().distance / 1800).toInt()
            }
        var currentIndex = 0
        var currentPrecision = 0
        try {
            // The loop runs at least once and adds one step per skipped point. With distances [0,
            // 0, 5] and step 3 it stops at index 2 with target 6. This also keeps currentIndex at
            // 1 or more, so currentIndex - 1 below is a valid index.
            while (currentPrecision == 0 || inputData[currentIndex].distance <= 0) {
                currentPrecision += precision
                currentIndex++
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("MyWellnessApp", "Resample error", e)
        }
        val chartPoints =
            ArrayList<DataPoint2>()
        while (currentPrecision <= inputData.last().distance) {
            currentIndex = findIndexByDistance(
                inputData,
                currentIndex,
                currentPrecision
            )
            // Speed comes from the segment between the found point and the point before it.
            val previousPoint = inputData[currentIndex - 1]
            val point = inputData[currentIndex]
            val elapsedMeters = point.distance - previousPoint.distance
            val elapsedSeconds = point.timestamp - previousPoint.timestamp
            val altitude = point.altitude
            val speed = UnitConversions.metersPerSecondToKmh(elapsedMeters / elapsedSeconds)
            val pace = UnitConversions.pace(speed)

            // Pace is capped at 12
            val updatedPace = if (pace > 12) 12.0 else pace
            val data: MutableList<Double> =
                ArrayList(
                    3
                )
            data.add(0, speed)
            data.add(1, updatedPace)
            data.add(2, altitude)
            // The x value is the grid target, not the point's actual distance, so the samples are
            // evenly spaced.
            chartPoints.add(DataPoint2(currentPrecision.toDouble(), data))
            currentPrecision += precision
        }
        return ChartDataResult(
            0,
            pointProperties,
            chartPoints
        )
    }

    @Suppress("Duplicates")
    private fun resampleByTime(inputData: List<GpsPoint>): ChartDataResult {
        val pointProperties =
            ArrayList<PropertyDescriptor>()
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Speed,
                MeasurementUnitTypes.Km_h
            )
        )
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Pace,
                MeasurementUnitTypes.MinKm
            )
        )
        pointProperties.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Altitude,
                MeasurementUnitTypes.Meter
            )
        )
        // For example, a final timestamp of 3600 gives a step of 2, and anything under 1800 gives
        // a step of 1.
        val precision: Int =
            if (inputData.last().timestamp < 1800L) {
                1
            } else {
                (inputData.last().timestamp / 1800).toInt()
            }
        var currentPrecision = 0
        var currentIndex = 0
        // The skip still tests distance, not time, but it is bounded by the list size, so it stops
        // instead of throwing.
        while (currentPrecision == 0 ||
            (currentIndex < inputData.size && inputData[currentIndex].distance <= 0)
        ) {
            currentPrecision += precision
            currentIndex++
        }
        // No point after the first has positive distance, so there is nothing to sample.
        if (currentIndex >= inputData.size) {
            return ChartDataResult(1, pointProperties, ArrayList<DataPoint2>())
        }
        val chartPoints =
            ArrayList<DataPoint2>()
        // Targets run from the first grid value up to the final timestamp inclusive, and are
        // compared against timestamps.
        while (currentPrecision <= inputData.last().timestamp) {
            currentIndex =
                findIndexByTime(inputData, currentIndex, currentPrecision)
            val previousPoint = inputData[currentIndex - 1]
            val point = inputData[currentIndex]
            val elapsedMeters = point.distance - previousPoint.distance
            val elapsedSeconds = point.timestamp - previousPoint.timestamp
            val speed = UnitConversions.metersPerSecondToKmh(elapsedMeters / elapsedSeconds)
            val pace = UnitConversions.pace(speed)
            val altitude = point.altitude

            // Pace is capped at 12
            val updatedPace = if (pace > 12) 12.0 else pace
            val data: MutableList<Double> =
                ArrayList(
                    3

                )
            data.add(0, speed)
            data.add(1, updatedPace)
            data.add(2, altitude)
            // The x value is the time target, so the samples sit on an even time grid.
            chartPoints.add(
                DataPoint2(
                    currentPrecision.toDouble(),
                    data
                )
            )
            currentPrecision += precision
        }
        return ChartDataResult(
            1,
            pointProperties,
            chartPoints
        )
    }

    /**
     * Type 0 resamples by distance and type 1 by time. Any other code throws
     * IllegalArgumentException.
     */
    override fun resample(
        resampleType: Int,
        inputData: List<GpsPoint>
    ): ChartDataResult = when (resampleType) {
        0 -> resampleByDistance(
            inputData
        )

        1 -> resampleByTime(
            inputData
        )

        else -> throw IllegalArgumentException("ResampleType undefined, value: $resampleType")
    }
}

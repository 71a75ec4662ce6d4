/*
 * Shows the heart rate results of one outdoor activity, whose id comes from the "id" argument set
 * by newInstance. onViewCreated binds the line chart, labels the info box and calls loadChart.
 * loadChart requests six data sources from the activity-scoped UserDataViewModel and zips them
 * into one observed array. When that array arrives, onSuccess runs HrZoneCalculator over the heart
 * rates, then fills the line chart with zones and points, the info box with average and maximum,
 * and the bar chart with time per zone. Every view access goes through the nullable binding, so
 * each step is skipped when it is null.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.livedata.util.zipResourcesArray
import app.prefs.AppLogger
import app.resource.ResourceObserver
import com.solnotor.mywellness.results.databinding.FragmentHrChartOutdoorBinding
import app.user.BiometricMeasure
import views.InfoBoxData
import app.userdata.UserDataViewModel
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import activity.GpsPoint
import activity.HrPoint
import activity.HrZone
import activity.OutdoorActivity
import app.fragments.BaseFragment
import heartrate.HrZoneCalculator
import viewbinding.viewBinding

/**
 * Heart rate charts of an outdoor activity
 */
class OutdoorHrChartFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one UserDataViewModel instance with
     * other fragments of that activity; it is lazy because requireActivity throws before the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserDataViewModel::class.java)
    }

    private var binding: FragmentHrChartOutdoorBinding? by viewBinding()


    /**
     * The key "id" written here must match the key read back in onViewCreated, or loadChart
     * receives null.
     */
    companion object Factory {
        /**
         * @param outdoorActivityId => id of the outdoor activity
         */
        fun newInstance(outdoorActivityId: String): OutdoorHrChartFragment {
            return OutdoorHrChartFragment().apply {
                val bundle = Bundle()
                bundle.putString("id", outdoorActivityId)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHrChartOutdoorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this fragment to the line chart before any data arrives; the chart's config,
        // zones and points are only set later in onSuccess.
        binding?.lineChart?.bind(this)

        //Config InfoBox
        binding?.infoBox?.setBoxInfoLeft(
            InfoBoxData(
                getString(R.string.logbook_item_chart_av_heart_rate),
                getString(R.string.logbook_item_chart_heart_rate_um)
            )
        )

        binding?.infoBox?.setBoxInfoRight(
            InfoBoxData(
                getString(R.string.logbook_item_chart_max_heart_rate),
                getString(R.string.logbook_item_chart_heart_rate_um)
            )
        )

        // trying to catch the Id from the Bundle
        val outdoorActivityId: String? = arguments?.getString("id")

        // A missing id reaches loadChart as null and is logged there instead of loading anything.
        loadChart(outdoorActivityId)
    }


    private fun loadChart(outdoorActivityId: String?) {
        if (outdoorActivityId == null) {
            AppLogger.e(
                this,
                "No 'id' passed: data couldn't be initialized",
            )
            return
        }

        // The six sources are handed to zipResourcesArray in this order, and the casts at indices
        // 0 to 5 in onSuccess depend on exactly this order.
        val userProfile = viewModel.getUserProfile(requireContext())
        val fcMax = viewModel.getBiometricData(requireContext(), BiometricTypes.FCMax)
        val gpsResults = viewModel.getOutdoorGpsPoints(requireContext(), outdoorActivityId)
        val hrResults = viewModel.getOutdoorHrPoints(requireContext(), outdoorActivityId)
        val zoneInfo = viewModel.getHrZones(requireContext(), outdoorActivityId)
        val activity = viewModel.getOutdoorActivity(requireContext(), outdoorActivityId)

        zipResourcesArray(userProfile, fcMax, gpsResults, hrResults, zoneInfo, activity).observe(
            viewLifecycleOwner,
            object : ResourceObserver<Array<Any>>() {

                // On failure, any array that is still present is rendered through onSuccess as if
                // it had loaded; with null data nothing is drawn and the views keep only their
                // labels.
                override fun failure(data: Array<Any>?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Array<Any>) {
                    // Each cast matches a position in the zipResourcesArray call, so reordering
                    // that call throws ClassCastException here. The list casts are unchecked, so a
                    // wrong element type would only fail once elements are read.
                    val userProfileData = data[0] as UserProfile
                    val userMUT = userProfileData.measurementSystem
                    val fcMaxData = (data[1] as BiometricMeasure).value
                    val gpsData = data[2] as List<GpsPoint>
                    val challengeResultsData = data[3] as List<HrPoint>
                    val zones = data[4] as List<HrZone>
                    val activity = data[5] as OutdoorActivity

                    val firstGpsPoint = gpsData.firstOrNull()

                    val defaultMinHr: Int
                    val defaultMaxHr: Int

                    // The calculator receives only the heart rate values, the first GPS point's
                    // distance (0f when there are no GPS points) and the fixed values 1800 and 10.
                    // Its defaultMinHr and defaultMaxHr become the info box fallbacks, and its
                    // points become the line chart entries.
                    val hzPoint = HrZoneCalculator.calculate(
                        challengeResultsData.map { it.heartRate },
                        firstGpsPoint?.distance?.toFloat() ?: 0f, 1800, 10
                    )
                    defaultMinHr = hzPoint.defaultMinHr
                    defaultMaxHr = hzPoint.defaultMaxHr
                    val hrEntries = hzPoint.points

                    // Line Chart
                    binding?.lineChart?.let { lineChart ->
                        lineChart.setConfig(
                            HRLineChartView.ConfigBundle(
                                xAxisUnit = HRLineChartView.XAxisUnit.DISTANCE,
                                measurementSystem = userMUT,
                                bpmLabel = getString(R.string.logbook_item_chart_heart_rate_um),
                            )
                        )

                        lineChart.setFcMax(fcMaxData.toFloat())

                        // This mapped list shadows the outer zones only inside this let block; the
                        // bar chart below still reads the original HrZone list. Color.parseColor
                        // throws IllegalArgumentException for a color string it cannot parse.
                        val zones = zones.map {
                            HRLineChartView.HRLineChartZone(
                                it.name,
                                Color.parseColor(it.color),
                                it.lowerBound.toFloat(),
                                it.upperBound.toFloat()
                            )
                        }
                        lineChart.setZoneList(zones)
                        lineChart.setPointList(hrEntries)
                    }


                    // Info Box
                    if (hrEntries.isNotEmpty()) {
                        // Runs only when the calculator produced points. The activity's stored
                        // AvgHr and MaxHr physical properties are matched by the enum's toString
                        // and converted with toInt; if a property is absent or its value is null,
                        // the calculator's default is shown instead.
                        val avgHR =
                            activity.physicalProperty.find { it.physicalProperty == PhysicalPropertyTypes.AvgHr.toString() }?.value?.toInt()
                                ?: defaultMinHr
                        val maxHr =
                            activity.physicalProperty.find { it.physicalProperty == PhysicalPropertyTypes.MaxHr.toString() }?.value?.toInt()
                                ?: defaultMaxHr

                        binding?.infoBox?.apply {
                            setAverage(avgHR)
                            setMax(maxHr)
                        }
                    }

                    // Bar Chart
                    binding?.barChart?.let { barChart ->
                        val list = zones.sortedWith(PointDescendingComparator()).map {
                            // Zones are ordered by PointDescendingComparator, highest lowerBound
                            // first, so bounds 170, 100 and 140 arrive at the bar chart as 170,
                            // 140, 100.
                            HRBarChartView.HRBarChartZone(
                                timeInZone = it.secondsInZone.toLong(),
                                color = Color.parseColor(it.color),
                                lowerBound = it.lowerBound.toFloat(),
                                upperBound = it.upperBound.toFloat()
                            )
                        }

                        barChart.setZoneList(list)
                    }
                }
            })
    }

}

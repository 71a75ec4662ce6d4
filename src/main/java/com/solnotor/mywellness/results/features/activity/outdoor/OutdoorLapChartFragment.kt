/*
 * Lists the per-lap pace for an outdoor activity whose id comes from the "id" argument.
 * onCreateView sets up the RecyclerView with a FastItemAdapter and observes the user profile; each
 * profile that is delivered calls loadLaps with its measurement system. loadLaps observes the
 * activity's GPS points after detaching the previous points source. populateLaps then splits the
 * route into 1000 m laps for metric users or 1609 m laps otherwise, computes each lap's pace and
 * fills the adapter with LapItems scaled against one shared maximum.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.laps.LapItem
import app.prefs.ViewUtils
import app.resource.ResourceObserver
import com.solnotor.mywellness.results.databinding.FragmentOutdoorLapChartBinding
import app.userdata.UserDataViewModel
import app.util2.DateFormatter
import app.calc.UnitConversions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import activity.GpsPoint
import app.fragments.BaseFragment
import viewbinding.viewBinding

class OutdoorLapChartFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserDataViewModel::class.java)
    }

    private var binding: FragmentOutdoorLapChartBinding? by viewBinding()

    private var fastItemAdapter: FastItemAdapter<LapItem>? by viewBinding()

    /**
     * Holds the GPS points LiveData that is currently observed, so loadLaps can detach it before
     * it observes a new one; it stays null until the first call.
     */
    private var lapsSource: LiveData<*>? = null

    companion object Factory {

        fun newInstance(id: String): OutdoorLapChartFragment {
            return OutdoorLapChartFragment().apply {
                val bundle = Bundle()
                bundle.putString("id", id)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOutdoorLapChartBinding.inflate(inflater, container, false)
        fastItemAdapter = FastItemAdapter()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = fastItemAdapter
        binding?.recyclerView?.setHasFixedSize(true)

        // Without an id argument nothing is observed and the list stays empty.
        arguments?.getString("id")?.let { id ->
            viewModel.getUserProfile(requireContext())
                .observe(viewLifecycleOwner, object : ResourceObserver<UserProfile>() {
                    override fun onSuccess(data: UserProfile) {
                        loadLaps(id, data.measurementSystem)
                    }
                })
        }

        return binding?.root
    }


    private fun loadLaps(
        id: String,
        userMeasurementSystemType: MeasurementSystemTypes
    ) {
        // The also block runs before observe. It removes this fragment's observers from the
        // previous source, so a second profile emission does not leave two observers that both
        // call populateLaps.
        viewModel.getOutdoorGpsPoints(requireContext(), id)
            .also { lapsSource?.removeObservers(viewLifecycleOwner); lapsSource = it }
            .observe(viewLifecycleOwner, object : ResourceObserver<List<GpsPoint>>() {

                override fun onLoading() {
                    // Nothing to do in this case
                }

                override fun onSuccess(data: List<GpsPoint>) {
                    populateLaps(data, userMeasurementSystemType)
                }

            })
    }

    private fun populateLaps(
        points: List<GpsPoint>,
        userMeasurementSystemType: MeasurementSystemTypes,
    ) {
        // select the split length upon the userMeasurementSystemType
        val gap = if (userMeasurementSystemType == MeasurementSystemTypes.Metric) 1000 else 1609

        // This check matches the gap above: the per-km label is shown for Metric, and the per-mile
        // label for every other system.
        if (userMeasurementSystemType == MeasurementSystemTypes.Metric) {
            binding?.minKmLabel?.let { ViewUtils.show(it) }
            binding?.minMileLabel?.let { ViewUtils.hide(it) }
        } else {
            binding?.minKmLabel?.let { ViewUtils.hide(it) }
            binding?.minMileLabel?.let { ViewUtils.show(it) }
        }

        // calculate the real speed and pace
        val speedArray = mutableListOf<Double>()
        // Despite their names, maxSpeed and minSpeed hold pace values from UnitConversions.pace,
        // not speeds.
        var maxSpeed = 0.0
        var minSpeed = Double.MAX_VALUE

        var previous: GpsPoint? = null
        // laps counts completed splits; the next lap ends at the first point whose truncated
        // distance reaches gap * (laps + 1).
        var laps = 0
        points.forEach { point ->
            // to avoid long decimal use the toInt()
            if (point.distance.toInt() >= gap * (laps + 1)) {
                // For metric, points at 999.7 m and 1000.4 m truncate to 999, which is skipped,
                // and 1000, which closes lap 1 and moves the threshold to 2000. A point closes at
                // most one lap, so a jump past several thresholds counts once. With no previous
                // lap point, time and distance are measured from 0.
                val seconds = point.timestamp - (previous?.timestamp ?: 0L)

                // space difference between two adjacent points
                val difference = point.distance - (previous?.distance ?: 0.0)

                // Speed is the distance over the elapsed time between two lap-closing points; it
                // is converted to km/h and then to a pace value.
                val speed = difference / seconds
                val kmh = UnitConversions.metersPerSecondToKmh(speed)
                val mPace = UnitConversions.pace(kmh)

                speedArray.add(mPace)

                if (mPace < minSpeed) minSpeed = mPace
                if (mPace > maxSpeed) maxSpeed = mPace

                previous = point
                laps++
            }
        }


        // the chart scale is at least 4
        maxSpeed = Math.max(4.0, Math.ceil(maxSpeed))

        // The pace maximum was rounded up and floored at 4 just above, so 5.3 becomes 6.0 and 2.5
        // becomes 4.0. Each LapItem gets that maximum times 100 as lapMax and its own pace times
        // 100 as lapProgress, so a 5.3 pace gives 530 of 600.
        val listToPopulate = mutableListOf<LapItem>()

        speedArray.forEachIndexed { index, speed ->
            listToPopulate.add(
                LapItem(
                    lapNumer = index + 1,
                    lapPace = DateFormatter.formatPhysicalPropertyValue(
                        requireContext(),
                        PhysicalPropertyTypes.Pace,
                        speed,
                        MeasurementUnitTypes.MinKm,
                        userMeasurementSystemType
                    ),
                    lapMax = maxSpeed.times(100).toInt(),
                    lapProgress = speed.times(100).toInt()
                )
            )
        }

        // Replaces the adapter's items with the new list; an empty list clears them, and nothing
        // happens while the adapter is null.
        fastItemAdapter?.set(listToPopulate)
    }

}

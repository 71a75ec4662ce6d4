package com.solnotor.mywellness.results.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.fragments.BaseFragment
import app.prefs.DateUtils2
import app.resource.ResourceObserver
import app.userdata.UserDataViewModel
import com.solnotor.clubcoops.results.R
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import java.text.DateFormat
import java.util.Date

/**
 * The user's results: a row per activity of the results log (workouts, exercises, tracked
 * activities) of the last 30 days, with the day it was done. Shown by ResultsActivity and on
 * HomeActivity's Results tab.
 */
class ResultsFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(UserDataViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val end = Date()
        val start = DateUtils2.startOfDay(end).also { DateUtils2.addDays(it, -29) }
        viewModel.getActivities(requireContext(), start, end, true).observe(viewLifecycleOwner,
            object : ResourceObserver<List<Activity>>() {
                override fun onSuccess(data: List<Activity>) = showResults(data)

                override fun failure(data: List<Activity>?, message: String) = showResults(data.orEmpty())
            })
    }

    private fun showResults(results: List<Activity>) {
        val view = view ?: return
        val list = view.findViewById<LinearLayout>(R.id.resultsList)
        list.removeAllViews()
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        for (result in results) {
            val row = TextView(requireContext())
            row.text = listOfNotNull(result.name, result.performedOn?.let(format::format)).joinToString(" · ")
            list.addView(row)
        }
        view.findViewById<TextView>(R.id.resultsEmpty).visibility =
            if (results.isEmpty()) View.VISIBLE else View.GONE
    }
}

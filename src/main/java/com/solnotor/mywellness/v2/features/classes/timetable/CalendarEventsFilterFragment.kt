/*
 * Shows a bottom sheet with a horizontal list of calendar event filters for the selected facility,
 * and lets the user pick, edit or add a filter. A picked filter goes to the host context through
 * onFilterSelected, and the sheet then closes. This only happens when that context implements
 * OnCalendarEventsFilterListener. The calls run in order: onAttach stores the listener,
 * onCreateView builds the binding, adapter and click handlers, and onActivityCreated reads the
 * filterId argument and starts loadEvents. Edit and add open AddEditCalendarEventFilterActivity
 * with request code 114, and a RESULT_OK reply reloads the list.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.databinding.FragmentCalendarEventsFilterBinding
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import decoration.EdgeSpacingItemDecoration
import app.ui.decoration.SpacingItemDecoration
import viewbinding.viewBinding
import app.facility.FacilitySession
import items.CalendarEventItem
import app.resource.ResourceObserver
import app.prefs.ViewUtils
import features.classes.CalendarEventViewModel

class CalendarEventsFilterFragment : BottomSheetDialogFragment(),
    CalendarEventItem.Listener {

    interface OnCalendarEventsFilterListener {
        fun onFilterSelected(filter: CalendarEventFilter)
    }

    private val viewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this)[CalendarEventViewModel::class.java]
    }

    private var listener: OnCalendarEventsFilterListener? by viewBinding()
    private var fastItemAdapter: FastItemAdapter<CalendarEventItem>? by viewBinding()
    private var binding: FragmentCalendarEventsFilterBinding? by viewBinding()

    /**
     * Defaults to the selected facility id. When there is no non-blank filterId argument, the
     * filter whose id equals that facility id is the one preselected.
     */
    private var selectedFilterId: String = FacilitySession.SELECTED_FACILITY_ID

    companion object {
        /**
         * The id is stored under the "filterId" key, and onActivityCreated reads that same key
         * back, so the two strings must match.
         */
        fun newInstance(filterId: String): CalendarEventsFilterFragment =
            CalendarEventsFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("filterId", filterId)
                }
            }
    }

    /**
     * Observes with viewLifecycleOwner, so this must run only after onCreateView. Every call,
     * including the reload after the editor returns, attaches a new observer to whatever
     * getEventFilters returns.
     */
    private fun loadEvents() {
        viewModel.getEventFilters(
            requireContext(),
            FacilitySession.SELECTED_FACILITY_ID,
            getString(R.string.class_filter_my_club)
        ).observe(viewLifecycleOwner, object : ResourceObserver<List<CalendarEventFilter>>() {
            override fun onSuccess(data: List<CalendarEventFilter>) {
                setLoadingIndicator(false)
                // Replaces the adapter contents with one item per filter, using a diff against the
                // current items so the 500 ms animations apply to the changes.
                FastAdapterDiffUtil.set(fastItemAdapter, CalendarEventItem.create(data, this@CalendarEventsFilterFragment))

                // Marks the item whose filter id equals selectedFilterId and notifies its position
                // so it redraws. If no id matches, nothing is shown as selected.
                if ((fastItemAdapter?.adapterItemCount ?: 0) > 0) {
                    fastItemAdapter?.adapterItems
                        ?.find { it.filter.id == selectedFilterId }
                        ?.let { item ->
                            item.withSetSelected(true)
                            fastItemAdapter?.notifyItemChanged(fastItemAdapter!!.getAdapterPosition(item))
                        }
                }
            }

            // The error message is ignored. The user sees a generic toast and the sheet closes.
            override fun failure(data: List<CalendarEventFilter>?, message: String) {
                Toast.makeText(
                    requireContext(),
                    R.string.common_generic_error,
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
            }

            override fun onLoading() {
                setLoadingIndicator(true)
            }

            // Swaps visibility between the loading view and the list. The binding null checks make
            // this a no-op when there is no binding.
            private fun setLoadingIndicator(show: Boolean) {
                if (show) {
                    binding?.loadingView?.let { ViewUtils.show(it) }
                    binding?.recyclerView?.let { ViewUtils.hide(it) }
                } else {
                    binding?.loadingView?.let { ViewUtils.hide(it) }
                    binding?.recyclerView?.let { ViewUtils.show(it) }
                }
            }
        })
    }

    /**
     * An empty id means a new filter (from onAddClicked), and a filter id means editing it.
     * Request code 114 must match the check in onActivityResult.
     */
    private fun openEditor(id: String) {
        val context = requireContext()
        val intent = AddEditCalendarEventFilterActivity.newIntent(id, context)
        this@CalendarEventsFilterFragment.startActivityForResult(intent, 114)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onAddClicked(v: View) {
        Analytics.get().track("classAddFilter")
        openEditor("")
    }

    override fun onEditClicked(filter: CalendarEventFilter) {
        Analytics.get().track("classEditFilter")
        openEditor(filter.id)
    }

    override fun onSelectClicked(filter: CalendarEventFilter) {
        Analytics.get().track("classSelectFilter")
        // The listener is null when the host context does not implement the interface; in that
        // case selecting only closes the sheet.
        listener?.onFilterSelected(filter)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing or blank argument keeps the facility-id default.
        arguments?.getString("filterId")?.let { filter ->
            if (filter.isNotBlank()) {
                selectedFilterId = filter
            }
        }
        loadEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply from the editor reloads, so cancelling the editor leaves the list
        // as it is.
        if (requestCode == 114 && resultCode == Activity.RESULT_OK) {
            loadEvents()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCalendarEventsFilterListener) {
            this@CalendarEventsFilterFragment.listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = FragmentCalendarEventsFilterBinding.inflate(inflater, container, false).also {
            binding = it
        }

        // The adapter must exist before it is attached to the RecyclerView and before loadEvents
        // fills it.
        fastItemAdapter = FastItemAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = this@CalendarEventsFilterFragment.fastItemAdapter
            setHasFixedSize(true)
            itemAnimator?.apply {
                addDuration = 500
                removeDuration = 500
                moveDuration = 500
                changeDuration = 500
            }
            // Adds edge spacing of element_spacing, then a second decoration with
            // element_spacing_8dp that skips the first item.
            addItemDecoration(EdgeSpacingItemDecoration(
                ViewUtils.getDimensionPx(this, R.dimen.element_spacing),
                true,
                true
            ))
            addItemDecoration(SpacingItemDecoration(
                ViewUtils.getDimensionPx(this, R.dimen.element_spacing_8dp),
                true,
                false
            ).apply {
                skipFirst = true
            })
        }
        // Function references route the two buttons to dismissing the sheet and opening the editor
        // for a new filter.
        v.btnCancel.setOnClickListener(::onCancelClicked)
        v.btnAdd.setOnClickListener(::onAddClicked)
        return v.root
    }
}

/*
 * Shows one page of personal records in a pull-to-refresh list and opens the per-kind records
 * screen for a clicked record. It shares the activity-scoped BiometricRepository with
 * RecordsPagerAdapter. The fragment asks the repository to refresh, and the pager adapter pushes
 * loading state and records back through setRefreshing and showRecords.
 */
package records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordsBinding
import viewbinding.viewBinding
import app.fragments.BaseFragment
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity

class RecordsFragment : BaseFragment() {

    /**
     * Created with the fragment, not with its view, so records already loaded survive view
     * recreation.
     */
    private val recordsAdapter = ChallengeRecordsAdapter(ArrayList()){
        PersonalRecordsByKindActivity.start(activity, it.kind)
    }


    private fun refreshRecords(recordsViewModel: BiometricRepository) {
        recordsViewModel.refresh()
    }

    fun showRecords(items: List<ChallengeRecord>) {
        setRefreshing(false)
        recordsAdapter.replaceRecords(items)
    }

    fun setRefreshing(value: Boolean) {
        // Does nothing while no view binding exists.
        binding?.loadingRecords?.isRefreshing = value
    }

    private var binding: RecordsBinding? by viewBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecordsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recordsViewModel = ViewModelProvider(requireActivity()).get(BiometricRepository::class.java)
        binding?.recyclerRecords?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerRecords?.adapter = recordsAdapter
        // The spinner appears only when no records have been shown yet.
        if(recordsAdapter.isEmpty()) {
            setRefreshing(true)
        }

        binding?.loadingRecords?.setOnRefreshListener {
            refreshRecords(recordsViewModel)
        }
        recordsViewModel.refresh()
    }
}

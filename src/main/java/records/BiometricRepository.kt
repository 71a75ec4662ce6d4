package records

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.cache.ChallengeCache
import app.resource.Resource
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord

/**
 * The personal-records screen's view model, shared by RecordsActivity's pager and its pages: the
 * record categories (a tab each), the user's best records of the selected category and whether a
 * refresh is running. Records and categories come from the user repository (server, then cache).
 */
class BiometricRepository(application: Application) : AndroidViewModel(application) {

    private val repository = MyWellnessUserRepository(application, ChallengeCache.getInstance(application),
        UserStorage(application), UserService(application, VersionInfo))

    val categories = MediatorLiveData<List<ChallengeCategoryInfo>>()
    val records = MediatorLiveData<List<ChallengeRecord>>()
    val refreshing = MutableLiveData<Boolean>()

    private var allRecords: List<ChallengeRecord> = emptyList()
    private var selected: ChallengeCategoryInfo? = null
    private var categoriesSource: LiveData<Resource<List<ChallengeCategoryInfo>>>? = null
    private var recordsSource: LiveData<Resource<List<ChallengeRecord>>>? = null

    /** Loads the categories (cached for a week) and the records again from the server. */
    fun refresh() {
        refreshing.value = true
        categoriesSource?.let { categories.removeSource(it) }
        categoriesSource = repository.getChallenges(false).also { source ->
            categories.addSource(source) { if (it.status != Status.LOADING && it.data != null) categories.value = it.data }
        }
        recordsSource?.let { records.removeSource(it) }
        recordsSource = repository.getPersonalRecords(true).also { source ->
            records.addSource(source) {
                if (it.status == Status.LOADING) return@addSource
                refreshing.value = false
                allRecords = it.data ?: allRecords
                showSelected()
            }
        }
    }

    fun selectCategory(category: ChallengeCategoryInfo) {
        selected = category
        showSelected()
    }

    private fun showSelected() {
        val category = selected ?: return
        records.value = allRecords.filter { it.category == category.category }
    }
}

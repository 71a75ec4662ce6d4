/*
 * Gives a screen the equipment availability of the selected facility and the time of the last data
 * pulldown, both as LiveData from one CmsRepository. initRepository must run before either fetch,
 * because both dereference the repository with !!. FacilitySession.SELECTED_FACILITY_ID must also
 * be set before fetchFacilities is called.
 */
package facilities

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.equipment.EquipmentCategory
import app.facility.FacilitySession
import app.resource.Resource
import app.support.VersionInfo
import cms.CmsRepository
import cms.storage.CmsStorage
import cms2.CmsService
import com.solnotor.clubcoops.R
import java.util.Date

class FacilityViewModel : ViewModel() {
    private var repository: CmsRepository? = null

    fun fetchFacilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> {
        return repository!!.getEquipmentAvailabilities(
            FacilitySession.SELECTED_FACILITY_ID!!,
            context.getString(R.string.mywellness_facility_url),
            forceFetch
        )
    }

    fun getLastUpdate(): LiveData<Resource<Date?>> {
        return repository!!.getLastPulldownUpdate()
    }


    fun initRepository(context: Context) {
        // Repeat calls keep the first repository, and service and storage get the application
        // context rather than the one passed in.
        if (repository == null) {
            val cmsService = CmsService(context.applicationContext, VersionInfo)
            val cmsStorage = CmsStorage(context.applicationContext)
            repository = CmsRepository(cmsService, cmsStorage)
        }
    }
}

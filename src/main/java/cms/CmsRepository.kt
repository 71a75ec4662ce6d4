/*
 * Exposes equipment-category data for a facility through LiveData built on NetworkBoundResource.
 * The resource always hits the network: it fetches categories and saves them, then fetches the
 * facility's online equipments, and on success stamps the pull-down date and recomputes each
 * stored category's tallies. Observers read categories back from storage through loadFromDb. A
 * second LiveData emits loading, then the stored last pull-down date.
 */
package cms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.equipment.EquipmentCategory
import app.equipment.EquipmentSummary
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.NetworkBoundResource
import app.resource.Resource
import cms.storage.CmsStorage
import cms2.CmsService
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipment
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipments
import java.util.Date
import kotlinx.coroutines.Dispatchers

class CmsRepository(private val service: CmsService,
					private val cmsStorage: CmsStorage) {

	inner class EquipmentAvailabilitiesResource(
		private val facilityId: String,
		private val facilityUrl: String
	) : NetworkBoundResource<List<EquipmentCategory>, OnlineEquipments>(true) {

		// Stores the equipment categories first, then fetches the facility's equipments
		override suspend fun createCall(): ApiResponse<OnlineEquipments> = when (val response = service.getEquipmentCategories()) {

			is ApiSuccessResponse -> {
				cmsStorage.saveEquipmentAvailabilities(response.body.data?.equipments ?: emptyList())

				service.fetchOnlineEquipments(facilityId, facilityUrl)
			}

			else -> {
				// If the categories call fails, the equipments fetch is never made and an empty
				// ApiErrorResponse is returned instead.
				Log.e("GET AVAILABILITIES", "getEquipmentCategories ApiResponseError ${(response as ApiErrorResponse).errorMessage}")
				ApiErrorResponse()
			}
		}

		/**
		 * Returning true unconditionally means every observation triggers both network calls.
		 */
		override suspend fun shouldFetch(data: List<EquipmentCategory>?) = true

		override suspend fun loadFromDb() = cmsStorage.loadEquipmentCategories()
		override suspend fun saveCallResult(item: OnlineEquipments) {

			// A null equipments list skips both the date stamp and the recount.
			item.equipments?.also { secondResponse ->

				cmsStorage.setLastPulldownUpdate(Date())
				manageEquipmentAvailabilities(secondResponse)
			}
		}
	}

	fun getEquipmentAvailabilities(facilityId: String, facilityUrl: String, forceFetch: Boolean) =
		EquipmentAvailabilitiesResource(facilityId, facilityUrl).asLiveData()

	fun getLastPulldownUpdate(): LiveData<Resource<Date?>> = liveData(Dispatchers.IO) {

		emit(Resource.loading())
		emit(Resource.success(cmsStorage.getLastPulldownUpdate()))
	}

	private suspend fun manageEquipmentAvailabilities(onlineEquipments: List<OnlineEquipment>) {

		// Entries lacking a serial number or model are dropped before mapping to summaries.
		val availableEquipments = onlineEquipments
			.filter { it.serialNumber != null && it.model != null }
			.map { EquipmentSummary(it) }
			.toList()

		for (category in cmsStorage.getEquipmentCategories()) {

			// Matches by serial parsed as Int, so non-numeric serials become null; e.g. ids [5, 7]
			// with serials "5", "7", "x" give two matches.
			val thisEquipments = availableEquipments.filter { category.ids.contains(it.serial.toIntOrNull()) }
			val counted = thisEquipments.filter { it.enabled == null || it.enabled == false }

			// Continuing that example, if one match has enabled true, sortOrder becomes 2 and
			// count becomes 1.
			category.sortOrder = thisEquipments.size
			category.count = counted.size

			cmsStorage.updateEquipmentCategory(category)
		}
	}
}

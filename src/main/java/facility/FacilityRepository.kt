package facility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.facility4.FacilityStaff
import app.facility4.FacilityVisitLog
import app.facility4.FacilityWebViewData
import app.facility4.FeaturedClass
import app.facility4.SelectedFacility
import app.facility4.Wod
import facility.FacilityService
import app.livedata.util.ResourceMapper
import app.livedata.util.mapData
import app.livedata.util.toResult
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.result.Result
import app.repository.BaseRepository
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityUser2
import com.solnotor.mywellness.sdk.android.core.model.LegalSettings
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import facility.mapper.toLocalFacility
import kotlinx.coroutines.Dispatchers

open class FacilityRepository(service: FacilityService, storage: FacilityStorage) :
    BaseRepository<FacilityStorage, FacilityService>(storage, service) {

    //region Live Data endpoint
    /**
     * Return the facility web view data
     *
     * @return the live data holding the [FacilityWebViewData]
     */
    fun getFacilityWebViewData(): LiveData<Resource<FacilityWebViewData>> {
        // The block runs on the IO dispatcher when the LiveData gets an active observer, and a
        // loading state always comes before any result.
        return liveData(Dispatchers.IO) {
            // Load data from network
            emit(Resource.loading())

            // A missing account id or selected profile falls back to an empty string. The user
            // request is still sent rather than skipped.
            val userId = service.accountId ?: ""
            val facilityId = storage.getSelectedFacilityPublicProfile()?.id ?: ""

            when (val response = service.getFacilityUser(facilityId = facilityId)) {
                is ApiSuccessResponse -> {
                    // The web view data bundles the user response with the same facility id and
                    // user id used for the request, including empty ones.
                    emit(
                        Resource.success(
                            FacilityWebViewData(
                                response.body,
                                facilityId,
                                userId
                            )
                        )
                    )
                }
                else -> {
                    // The cast relies on every non-success response being an ApiErrorResponse. The
                    // same holds for the other error branches in this repository.
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
                }
            }
        }
    }

    /**
     * Update the user favorite facility
     *
     * @param facilityId the facility id
     *
     * @return the live data holding the set of the favorite facilities
     */
    fun addFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // A false return from storage means the add did not happen. The error then carries an
            // empty set, not the current favorites.
            if (storage.addFavoriteFacility(facilityId)) {
                // The whole stored set is re-read after the change, so observers get every
                // favorite, not just the one added.
                emit(Resource.success(storage.getFavoriteFacilities()))
            } else {
                emit(Resource.errorWithData("", emptySet()))
            }
        }
    }

    /**
     * Remove facility from the favorite
     *
     * @param facilityId the facility id
     *
     * @return the live data holding the set of the resulting facility ids
     */
    fun removeFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Same contract as addFavoriteFacility: on failure the error carries an empty set.
            if (storage.removeFavoriteFacility(facilityId = facilityId)) {
                emit(Resource.success(storage.getFavoriteFacilities()))
            } else {
                emit(Resource.errorWithData("", emptySet()))
            }
        }
    }

    /**
     * Get the selected facility
     *
     * @return the selected facility
     */
    fun getSelectedFacility(): LiveData<Resource<SelectedFacility>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Get the selected facility
            val facility = storage.getSelectedFacility()
            if (facility != null) {
                emit(Resource.success(facility))
            } else {
                // No stored selection gives an error with null data and an empty message.
                emit(Resource.errorWithData("", null))
            }
        }
    }

    /**
     * Get all the visit log present in local storage
     *
     * @return return the live data holding list of the [FacilityVisitLog]
     */
    fun getAllVisitLogStored(): LiveData<Resource<List<FacilityVisitLog>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // There is no error branch: whatever storage returns is emitted as success.
            emit(Resource.success(storage.getAllVisitLog()))
        }
    }

    /**
     * Check whether the facility is favorite or not
     *
     * @param facilityId the facility Id
     *
     * @return true if the facility is favorite
     */
    fun isFavoriteFacility(facilityId: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Membership is checked against the locally stored favorites only. No request is made,
            // and this never emits an error.
            emit(Resource.success(storage.getFavoriteFacilities().contains(facilityId)))
        }
    }

    /**
     * Return true if it makes sense to show a user an alert to download the migrated app
     *
     * @param facilityId the facility id
     *
     * @return the live data holding the boolean
     */
    fun isTgAppMigratedAlertNeeded(facilityId: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            // Only the last facility id whose check succeeded is remembered. A repeat call for
            // that same id emits false at once, with no loading state and no request. Switching to
            // another facility and back checks again.
            if (storage.lastFacilityIdCheckedForTgAppMigration == facilityId) {
                emit(Resource.success(data = false))
                return@liveData
            }

            emit(Resource.loading())

            when (val response = service.getFacilityById(facilityId = facilityId)) {
                is ApiSuccessResponse -> {
                    // Stored only on success, so a failed request is retried on the next call. The
                    // id is stored whether or not the facility is migrated, so a later call for it
                    // returns false either way.
                    storage.lastFacilityIdCheckedForTgAppMigration = facilityId
                    val facility = response.body
                    emit(Resource.success(data = facility.isTgAppMigrated))
                }
                else -> {
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
                }
            }
        }
    }

    /**
     * Search the facilities by location
     *
     * @param excludeVirtual exclude the virtual facility
     * @param filterChainId return only facility from the specified chain
     * @param radius the radius
     * @param lat latitude in degrees
     * @param lon longitude in degrees
     *
     * @return the live data holding result
     */
    fun searchFacilityByLocation(
        lat: Double,
        lon: Double,
        radius: Int = 5000,
        filterChainId: String = "",
        excludeVirtual: Boolean = true
    ): LiveData<Resource<List<Facility3>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Get the facilities
            val response = service.getNearbyFacilities(
                lat = lat,
                lon = lon,
                radius = radius
            )

            when (response) {
                is ApiSuccessResponse -> {
                    // Each network facility is mapped to the local model before any filter runs,
                    // so the filters read the mapped fields.
                    var list = response.body.map { facility -> facility.toLocalFacility() }
                    // A blank or whitespace-only chain id means no chain filter. Only a non-blank
                    // id narrows the list, by chainFacilityId on the mapped facilities.
                    if (filterChainId.isNotBlank()) {
                        list = list.filter { facility -> facility.chainFacilityId == filterChainId }
                    }
                    if (excludeVirtual) {
                        // `== false` keeps only facilities whose isVirtual is exactly false. A
                        // null isVirtual is dropped along with true.
                        list = list.filter { facility -> facility.virtual == false }
                    }

                    emit(Resource.success(list))
                }
                else -> {
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
                }
            }
        }
    }

    fun saveBarcode(request: BarcodeBody): LiveData<Resource<Unit?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.saveBarcode(request)
        // ResourceMapper turns the response into the final resource. The loading state is always
        // emitted first.
        emit(ResourceMapper.toResource(response))
    }

    fun getBarcode(facilityId:String, forceFetch: Boolean): LiveData<Resource<BarcodeResponse?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // forceFetch is handed to the service unchanged. This repository adds no caching of its
        // own.
        val response = service.getBarcode(facilityId, forceFetch)
        emit(ResourceMapper.toResource(response))
    }

    fun getGeoFacilitiesByChain(chainId : String): LiveData<Resource<List<Facility2>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.getChainFacilities(chainId)
        emit(ResourceMapper.toResource(response))
    }

    /**
     * Search the facilities by location
     *
     * @param lat latitude in degrees
     * @param lon longitude in degrees
     * @param radius the radius
     * @param filterChainId return only facility from the specified chain
     * @param excludeVirtual exclude the virtual facility
     *
     * @return the live data holding result
     */
    fun searchGeoFacilityByLocation(
        lat: Double,
        lon: Double,
        radius: Int,
        filterChainId: String,
        excludeVirtual: Boolean
    ): LiveData<Resource<List<Facility2>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Get the facilities
            val response = service.getNearbyFacilities(
                lat = lat,
                lon = lon,
                radius = radius
            )
            when (response) {
                is ApiSuccessResponse -> {
                    var list = response.body
                    if (filterChainId.isNotBlank()) {
                        // This filters the raw Facility2 items by chainId, with no mapping to the
                        // local model first.
                        list = list.filter { facility -> facility.chainFacilityId == filterChainId }
                    }
                    if (excludeVirtual) {
                        // Same comparison as in searchFacilityByLocation: both null and true
                        // isVirtual values are removed.
                        list = list.filter { facility -> facility.virtual == false }
                    }

                    emit(Resource.success(list))
                }
                else -> {
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
                }
            }
        }
    }

    /**
     * Returns the facilities belonging to chain specified by chainId paramter.
     * @param chainId the chain id
     * @param types if not null, return only the facilities of this type
     * @return live data of [Resource]
     */
    fun getFacilitiesByChain(
        chainId: String = "",
        types: FacilityTypes? = null
    ): LiveData<Resource<List<Facility3>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        // Get chain facilities
        val response = service.getChainFacilities(chainId)
        when (response) {
            is ApiSuccessResponse -> {
                // Convert the facility
                var list = response.body.map { facility ->
                    facility.toLocalFacility()
                }
                types?.let {
                    // Types are matched by their string forms, so a facility is kept only when
                    // both toString values are equal. A null types returns every mapped facility
                    // of the chain.
                    list = list.filter { facility ->
                        types.toString() == facility.facilityType.toString()
                    }
                }
                emit(Resource.success(list))
            }
            else -> {
                // Emit the error
                emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage, null))
            }
        }
    }

    fun getFacility(
        facilityId: String,
        forceFetch: Boolean = false
    ): LiveData<Resource<FacilityPublicProfile>> {

        // Caching and refresh for the profile are decided by FacilityByIdFetcher from forceFetch
        // and the id.
        return object : FacilityByIdFetcher(forceFetch, this@FacilityRepository, facilityId) {}.asLiveData()
    }

    /**
     * Get the facility data by facility id
     *
     * @return the live data holding the [Facility]
     */
    fun getFacilityById(facilityId: String): LiveData<Resource<Facility>> {
        return object : NetworkBoundResource<Facility, Facility>() {
            override suspend fun createCall(): ApiResponse<Facility> {
                return service.getFacilityById(facilityId = facilityId)
            }

            override suspend fun saveCallResult(networkData: Facility) {
                // Saving the network result makes later calls for the same id hit local data only.
                storage.setFacilityByFacilityIdNew(facility = networkData)
            }

            /**
             * The network is used only when nothing is stored for this id. Once a copy is saved,
             * this method keeps serving it and never refreshes it.
             */
            override suspend fun shouldFetch(localData: Facility?): Boolean {
                return localData == null
            }

            override suspend fun loadFromDb(): Facility? {
                return storage.getFacilityByFacilityIdNew(facilityId = facilityId)
            }

        }.asLiveData()
    }

    /**
     * Return the facility privacy policy
     *
     * @param facilityId the facility id
     *
     * @return the live data holding the [LegalSettings]
     */
    fun getFacilityPrivacyPolicy(facilityId: String): LiveData<Resource<LegalSettings>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // The privacy policy comes from the facility details call, with no local caching here.
            emit(ResourceMapper.toResource(service.getFacilityPrivacyPolicy(facilityId = facilityId)))
        }
    }

    /**
     * Return the facility data partitioned by the given date
     *
     * @param facilityId unique ID of the facility
     * @param partitionDate the partition date
     *
     * @return the live data holding the list of [Wod]
     */
    fun getPartitionedFacilityData(
        facilityId: String,
        partitionDate: Int,
        forceFetch: Boolean
    ): LiveData<Resource<List<Wod>>> {
        // forceFetch and the partition date go to the fetcher, which decides whether stored data
        // is reused.
        return object: PartitionedFacilityFetcher(forceFetch, this, facilityId, partitionDate) {}.asLiveData()
    }

    /**
     * Return the facility data live
     *
     * @param facilityId the facility id
     * @param forceFetch, ignore time limit for refresh
     *
     * @return the live data holding the [FacilityVisitLog]
     */
    @Deprecated("Use getSelectedFacilityPublicProfile")
    fun getFacilityUserDataLive(
        facilityId: String,
        forceFetch: Boolean
    ): LiveData<Resource<FacilityVisitLog?>> {
        return MutableLiveData<Resource<FacilityVisitLog?>>().apply {
            this.value = Resource.success(FacilityVisitLog())
        }
    }

    /**
     * Return the facility items
     *
     * @param facilityId the facility id
     *
     * @return the live data holding the list of [FeaturedClass]
     */
    fun getFacilityItems(
        facilityId: String,
        forceFetch: Boolean
    ): LiveData<Resource<List<FeaturedClass>>> {
        // forceFetch is passed to the fetcher, which decides whether stored items are reused.
        return object:  FacilityItemsFetcher(forceFetch, this, facilityId) {}.asLiveData()
    }

    /**
     * Return the facility staff
     *
     * @param staffId the staff id of which should be fetched the staff
     *
     * @return the live data holding the [FacilityStaff]
     */
    fun getFacilityStaff(
        staffId: String,
        forceFetch: Boolean
    ): LiveData<Resource<FacilityStaff>> {
        // The staff id and forceFetch go to StaffFetcher, which owns caching for the staff data.
        return object: StaffFetcher(forceFetch, this, staffId) {}.asLiveData()
    }

    /**
     * Get the selected facility public profile
     *
     * @param forceFetch, ignore time limit for refresh
     *
     * @return the live data holding the [FacilityPublicProfile]
     */
    fun getSelectedFacilityPublicProfile(forceFetch: Boolean = false): LiveData<Resource<FacilityPublicProfile?>> {
        // Refresh timing is decided by SelectedProfileFetcher; forceFetch bypasses its time limit.
        return object: SelectedProfileFetcher(forceFetch, this) {}.asLiveData()
    }

    /**
     * Get the client secret for the given facility id
     *
     * @param appKey the app key
     * @param facilityId the facility id
     *
     * @return the live data holding [FacilityClientSecretResponse]
     */
    fun getFacilityClientSecret(
        facilityId: String,
        appKey: String?
    ): LiveData<Resource<FacilityClientSecretResponse?>> {
        return liveData(Dispatchers.IO) {
            // Load data from network
            emit(Resource.loading())

            when (val response = service.getFacilityClientSecret(
                facilityId = facilityId, externalId = appKey ?: ""
            )) {
                is ApiSuccessResponse -> {
                    emit(Resource.success(response.body))
                }
                else -> {
                    // The error carries null data; on success the body is emitted as returned.
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage, null))
                }
            }
        }
    }

    fun getFacilityByFacilityUrl(facilityUrl: String): LiveData<Resource<FacilityDetails>> {
        return liveData(Dispatchers.IO) {
            // Load data from network
            emit(Resource.loading())

            when (val response = service.findFacilityByUrl(facilityUrl = facilityUrl)) {
                is ApiSuccessResponse -> {
                    emit(Resource.success(response.body))
                }
                else -> {
                    emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
                }
            }
        }
    }
    //endregion

    //region suspended endpoints
    @Deprecated("Please don't use outside the repository")
    suspend fun getSuspendFacility(facilityId: String, forceFetch: Boolean = false): Result<FacilityPublicProfile?> {
        // This returns a suspended Result rather than LiveData, built by
        // FacilityProfileByIdFetcher.
        return object: FacilityProfileByIdFetcher(forceFetch, this, facilityId) {}.fetch()
    }

    /**
     * Get the facility by facility url
     *
     * @param facilityUrl the facility url
     *
     * @return the wrapped result holding the [Facility]
     */
    suspend fun getFacilityByFacilityUrlSuspended(
        facilityUrl: String
    ): Result<Facility> {
        return service.getFacilityByUrlSuspend(
            facilityUrl = facilityUrl
        ).toResult()
    }

    /**
     * Get the facility by facility id
     *
     * @param facilityUrl the facility id
     *
     * @return the wrapped result holding the [Facility]
     */
    suspend fun getFacilityByFacilityIdSuspended(
        facilityUrl: String
    ): Result<Facility> {
        // The argument is sent as the facility id, despite its parameter name.
        return service.getFacilityById(
            facilityId = facilityUrl
        ).toResult()
    }

    /**
     * Retrieves all facility customized information visible to the user
     *
     * @param facilityId unique ID of the facility
     */
    @Deprecated("Please don't use outside the repository")
    suspend fun getSuspendFacilityUserData(
        facilityId: String? = null
    ): Result<FacilityUser2?> {
        // An explicit facilityId wins. Otherwise the selected profile's id is used, and when there
        // is no selection the request goes out with an empty string.
        val facilityIdCleaned = facilityId ?: storage.getSelectedFacilityPublicProfile()?.id ?: ""
        return service.getFacilityUser(facilityId = facilityIdCleaned).toResult()
    }

    /**
     * Return the facility selected user
     *
     * @param facilityId the facility id
     *
     * @return the result holding the [FacilityUserDetailResponse]
     */
    @Deprecated("Please don't use outside the repository")
    suspend fun getSuspendFacilityUserDetails(facilityId: String? = null): Result<FacilityUserDetailResponse> {
        // Same precedence as getSuspendFacilityUserData: explicit id, then the selected profile's
        // id, then an empty string.
        val facilityIdCleaned = facilityId ?: storage.getSelectedFacilityPublicProfile()?.id ?: ""
        // The response passes through FacilityDetailsMapper instead of toResult, so the result
        // holds the mapped details.
        return service.getFacilityUserDetailsSuspend(
            facilityId = facilityIdCleaned
        ).mapData(FacilityDetailsMapper)
    }

    /**
     * Return the selected facility public profile
     *
     * @param forceFetch, ignore time limit for refresh
     *
     * @return the wrapped result holding the [FacilityPublicProfile]
     */
    @Deprecated("Please don't use outside the repository")
    suspend fun getSuspendSelectedFacilityPublicProfile(forceFetch: Boolean = false): Result<FacilityPublicProfile?> {
        // This is the suspended counterpart of getSelectedFacilityPublicProfile, built by a
        // different fetcher class.
        return object: FacilityProfileFetcher(forceFetch, this) {}.fetch()
    }
    //endregion
}

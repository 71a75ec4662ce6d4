/*
 * Gives screens biometric measurements as LiveData of Resource or as Result, by calling the remote
 * biometric service and a local MeasuresStorage. Most write methods set a loading value on the
 * caller's thread, run the network call on the networkIO executor, and post success or an error
 * message from there. syncLastMeasures and fetchBiometricMeasures instead build a
 * NetworkBoundResource whose loadFromDb, shouldFetch, saveCallResult and createCall overrides
 * decide when to fetch and where the results go. RemoteLastMeasures turns the two combined remote
 * responses into a LastMeasures of categories, measurement descriptors and biometric descriptors,
 * which are then written to storage. Favourites are kept only in storage and are exposed as
 * preference-backed LiveData.
 */
package app.measures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.biometric.BiometricCategory
import app.biometric.BiometricDescriptor
import app.biometric.BiometricMeasure
import app.biometric.MeasurementDescriptor
import app.biometrics.BiometricMeasureService
import app.livedata.util.ApiResponseMapper
import app.livedata.util.mapData
import app.livedata.util.toResult
import app.prefs.SharedPreferenceLiveData
import app.prefs.filterAndMap
import app.repository.BaseRepository
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.AppExecutors
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.result.Result
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricPointsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSource
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import java.util.Date

/**
 * The storage and service passed in are handed to BaseRepository and used below through its
 * storage and service properties.
 */
class MeasuresRepository(
    measuresStorage: MeasuresStorage,
    measuresService: BiometricMeasureService
) : BaseRepository<MeasuresStorage, BiometricMeasureService>(measuresStorage, measuresService) {

    /**
     * Runs the service call on the caller's thread and converts its ApiResponse with toResult,
     * unlike the LiveData methods that switch to networkIO.
     */
    fun createMeasure(measureDate: Date, measureValue: Double, measureUnit: MeasurementUnitTypes, biometricDescriptorId: String, measureDescriptorId: String): Result<String> {
        return service.addMeasurementValue(measureDate, measureValue, measureUnit, biometricDescriptorId, measureDescriptorId).toResult()
    }

    /**
     * Needs two calls in order: the descriptor is loaded first so that the raw numbers can be
     * paired with its BiometricValue entries, and only then is the measurement added.
     */
    fun saveMeasure(measureDate: Date, measureDescriptorId: String, weight: Double, bmi: Double, fatMass: Double, fatMassPerc: Double, leanBodyMass: Double, muscleMass: Double, totalBodyWater: Double, bmr: Double, boneMass: Double, mwcDeviceCode: Int?): LiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>> {
        // Setting value rather than posting it means the loading state is visible as soon as this
        // returns, so the method must be called on the main thread.
        val result = MutableLiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>>().apply { value = Resource.loading() }
        // Everything after this runs on the network executor, so results go out with postValue.
        AppExecutors.instance.networkIO().execute {
            when (val response = service.getMeasureDescriptor(measureDescriptorId)) {
                is ApiSuccessResponse -> {
                    // A descriptor with no biometrics sends an empty list, and types not handled
                    // by toBiometricMeasureValues are dropped before saving.
                    val biometricValues = response.body.biometrics?.toBiometricMeasureValues(weight, bmi, fatMass, fatMassPerc, leanBodyMass, muscleMass, totalBodyWater, bmr, boneMass) ?: emptyList()

                    // A failure in either call posts the same error, so the observer cannot tell
                    // which step failed.
                    when (service.addMeasurement(measureDate, biometricValues, measureDescriptorId, mwcDeviceCode)) {
                        is ApiSuccessResponse -> {
                            result.postValue(Resource.success(biometricValues))
                        }
                        else -> {
                            result.postValue(Resource.error("Unable to save the measure, retry.", null))
                        }
                    }
                }
                else -> {
                    result.postValue(Resource.error("Unable to save the measure, retry.", null))
                }
            }
        }
        return result
    }

    /**
     * Sends triples that are already built, for example ones produced by loadMeasureValues, and on
     * success echoes the same list back.
     */
    fun saveMeasureList(measureDate: Date, measureDescriptorId: String, measureValues: List<Triple<BiometricValue, Double, MeasurementUnitTypes>>): LiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>> {
        val result: MutableLiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>> = MutableLiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>>().apply { value = Resource.loading() }
        AppExecutors.instance.networkIO().execute {
            when (service.addMeasurement(measureDate, measureValues, measureDescriptorId)) {
                is ApiSuccessResponse -> result.postValue(Resource.success(measureValues))
                else -> result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * On success the posted data is the response body string from addMeasurementValues.
     */
    fun saveMeasureMap(measureDate: Date, measureValues: Map<BiometricDescriptor, Pair<Double, String>>, measurementId: String): LiveData<Resource<String>> {
        val result: MutableLiveData<Resource<String>> = MutableLiveData<Resource<String>>().apply { value = Resource.loading() }
        AppExecutors.instance.networkIO().execute {
            when (val response = service.addMeasurementValues(measureDate, measureValues, measurementId)) {
                is ApiSuccessResponse -> result.postValue(Resource.success(response.body))
                else -> result.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * Success carries true. Any non-success response posts an error with null data.
     */
    fun deleteMeasure(biometricMeasure: BiometricMeasure): LiveData<Resource<Boolean>> {
        val result: MutableLiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply { value = Resource.loading() }
        AppExecutors.instance.networkIO().execute {
            when (service.deleteMeasure(biometricMeasure)) {
                is ApiSuccessResponse -> {
                    result.postValue(Resource.success(true))
                }
                else -> result.postValue(Resource.error("Unable to delete the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * Looks up the stored measurement first because the update needs its measureDescriptorId,
     * which the caller does not pass.
     */
    fun editMeasure(measureDate: Date, biometric: BiometricDescriptor, measureValue: Double, measureId: String): LiveData<Resource<Boolean>> {
        val result: MutableLiveData<Resource<Boolean>> = MutableLiveData<Resource<Boolean>>().apply { value = Resource.loading() }
        AppExecutors.instance.networkIO().execute {
            // The two error messages below tell a failed lookup apart from a failed update.
            val response = service.getMeasurement(measureId)
            if (response is ApiSuccessResponse) {
                // The unit and biometric id come from the descriptor argument, not from the
                // fetched measurement.
                when (service.updateMeasurement(measureDate, measureValue, biometric.unit, biometric.id, response.body.measureDescriptorId, measureId)) {
                    is ApiSuccessResponse -> result.postValue(Resource.success(true))
                    else -> result.postValue(Resource.error("Unable to edit the measure, retry.", null))
                }
            } else {
                result.postValue(Resource.error("Unable to retrieve the measure, retry.", null))
            }
        }
        return result
    }

    /**
     * Favourite flags live only in local storage. The Boolean is whatever storage.favorite
     * returns.
     */
    fun setFavorite(measureId: String, favorite: Boolean): Boolean = storage.favorite(measureId, favorite)

    /**
     * The storage read runs on the disk executor. Whatever it returns is wrapped in success, and
     * this path never posts an error.
     */
    fun loadBiometricDescriptor(id: String): LiveData<Resource<BiometricDescriptor>> =
        MutableLiveData<Resource<BiometricDescriptor>>()
            .apply {
                value = Resource.loading()
                AppExecutors.instance.diskIO().execute {
                    postValue(Resource.success(storage.getBiometricDescriptor(id)))
                }
            }

    /**
     * Same pattern as loadBiometricDescriptor, reading all stored measurement descriptors.
     */
    fun loadMeasurementDescriptors(): LiveData<Resource<List<MeasurementDescriptor>>> =
        MutableLiveData<Resource<List<MeasurementDescriptor>>>()
            .apply {
                value = Resource.loading()
                AppExecutors.instance.diskIO().execute {
                    postValue(Resource.success(storage.getMeasurementDescriptors()))
                }
            }

    /**
     * Fetches the same user info as syncLastMeasures but keeps only its measurement list, without
     * writing anything to storage.
     */
    suspend fun fetchMeasuresRemote(): Result<List<MeasurementResponse>> {
        return service.getUserBiometricInfo().mapData { it.measurements }
    }

    /**
     * Uses NetworkBoundResource with an in-memory field in place of a database, so nothing is
     * cached across calls.
     */
    fun fetchBiometricMeasures(biometricDescriptorId: String): LiveData<Resource<List<BiometricMeasure>>> {
        return object : NetworkBoundResource<List<BiometricMeasure>, BiometricPointsResponse>() {
            /**
             * Starts null, so loadFromDb returns null until saveCallResult has run.
             */
            private var measures: List<BiometricMeasure>? = null

            /**
             * Both null and an empty list cause a fetch.
             */
            override suspend fun shouldFetch(data: List<BiometricMeasure>?): Boolean {
                return data.isNullOrEmpty()
            }

            /**
             * Each point becomes a BiometricMeasure that shares one descriptor, built from the
             * response's biometric descriptor.
             */
            override suspend fun saveCallResult(item: BiometricPointsResponse) {
                measures = item.points.map { BiometricMeasure(it, BiometricDescriptor(item.biometricDescriptor)) }
            }

            override suspend fun loadFromDb(): List<BiometricMeasure>? {
                return measures
            }

            override suspend fun createCall() = service.getTrends(biometricDescriptorId)

        }.asLiveData()
    }

    /**
     * Reads the same storage flags that setFavorite writes.
     */
    fun isFavorite(measureId: String): Boolean = storage.isFavorite(measureId)

    /**
     * justThese is passed to the service unchanged, and only the sources of the response are kept.
     */
    fun loadBiometricTypes(justThese: List<BiometricTypes>?): Result<List<BiometricSource>> {
        return service.getBiometrics(justThese).mapData { it.sources }
    }

    /**
     * Read once when the repository is constructed, then shared by all callers as the same
     * LiveData.
     */
    val favorites: SharedPreferenceLiveData<Set<String>> = storage.getFavorites()

    /**
     * Local data is categories and measurement descriptors from storage plus biometrics kept in
     * memory. It is refreshed from two remote calls whenever any of the three lists is empty.
     */
    fun syncLastMeasures(): LiveData<Resource<LastMeasures>> =
        object : NetworkBoundResource<LastMeasures, RemoteLastMeasures>() {

            // Starts empty, so before saveCallResult runs, loadFromDb always yields an incomplete
            // LastMeasures and shouldFetch returns true.
            private var biometrics: List<BiometricDescriptor> = emptyList()

            // Categories and descriptors come from storage, but biometrics come only from the
            // field above.
            override suspend fun loadFromDb(): LastMeasures {
                return MeasuresRepository.LastMeasures(storage.getCategories(), storage.getMeasurementDescriptors(), biometrics)
            }

            // incomplete is true when any of the three lists is empty. For example, stored
            // categories and descriptors with no in-memory biometrics still trigger a fetch.
            override suspend fun shouldFetch(data: LastMeasures?): Boolean {
                return data == null || data.incomplete
            }

            // Writes all three lists to storage and also keeps the biometrics in memory, because
            // loadFromDb does not read them back from storage.
            override suspend fun saveCallResult(item: RemoteLastMeasures) {
                item.toLastMeasures().let {
                    storage.insertCategories(it.categories)
                    storage.insertMeasurementDescriptors(it.measurements)
                    storage.insertBiometricDescriptors(it.biometrics)
                    biometrics = it.biometrics
                }
            }

            // The combining lambda receives the bodies of both calls and pairs them into one
            // RemoteLastMeasures.
            override suspend fun createCall(): ApiResponse<RemoteLastMeasures> {
                return ApiResponseMapper.combineApiResponses(
                    service.getUserBiometricInfo(),
                    service.getBiometrics()
                ) { measurementsResponse, lastBiometricsResponse ->
                    RemoteLastMeasures(measurementsResponse, lastBiometricsResponse)
                }
            }

        }.asLiveData()

    /**
     * Holds the two remote responses and the fixed id lists used to filter them when they are
     * converted into a LastMeasures.
     */
    private data class RemoteLastMeasures(
        var measurementsResponse: MeasurementsResponse,
        var lastBiometricsResponse: LastBiometricsResponse
    ) {
        fun getPowerIds() : List<String> = powerIds
        fun getBodyMeasureIds() : List<String> = bodyMeasureIds

        // Measurements whose id is in this list are left out of the measurement descriptors.
        private val bodyMeasureIds = listOf(
            "5360af9c-70a4-4084-9d95-3e311be87fc4",
            "5360af9c-70a4-4084-9d95-3e311be87fc2",
            "268715f1-dac7-4479-ac17-7ab016ed0b9c",
            "4c4fa7af-43bc-4dcc-af6d-8dd4e054fdb7"
        )

        // Sources whose id is in this list are left out of the biometric descriptors.
        private val powerIds = listOf(
            "f792d0bf-8b88-46bd-a98e-b7ae29b2aaff"
        )

        // biometrics left out of the fallback list taken from the measurements
        private val excludedIds = listOf(
            "4360af9c-70a4-4084-9d95-3e31eeeeeeee",
            "4360af9c-70a4-4084-9d95-eeeeeeeeeeee"
        )

        // Builds categories, filters and maps measurements, picks the categories those
        // measurements use, joins the biometrics from sources with those from measurements, and
        // finally attaches trend values to matching biometrics.
        fun toLastMeasures(): LastMeasures {

            // A category whose constructor throws is dropped rather than failing the whole
            // conversion. A null list gives an empty one.
            val categories = measurementsResponse.categories
                ?.mapNotNull {
                    try {
                        BiometricCategory(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: emptyList()

            // The two checks may be met by different measurements, for example one carrying
            // CyclingTrainingExpertise and another carrying PowerThreshold.
            val allMeasurements = measurementsResponse.measurements

            // true when both a cycling expertise and a power threshold biometric are present
            val powerIsUsed = allMeasurements
                .firstOrNull {
                    it.biometrics.find { biometric ->
                        biometric.type == BiometricTypes.CyclingTrainingExpertise
                    } != null
                } != null &&
                    allMeasurements.find {
                        it.biometrics.find { biometric ->
                            biometric.type == BiometricTypes.PowerThreshold
                        } != null
                    } != null

            // For example, with powerIsUsed true, a measurement that has a
            // CyclingTrainingExpertise biometric is dropped. With powerIsUsed false it is kept,
            // unless its id is in bodyMeasureIds.
            val includedFilter = { measurement: MeasurementResponse ->
                !bodyMeasureIds.contains(measurement.id) && (!powerIsUsed || measurement.biometrics.none {
                    it.type == BiometricTypes.CyclingTrainingExpertise
                })
            }

            // A null result from filterAndMap falls back to an empty list.
            val measurements = allMeasurements.filterAndMap(
                includedFilter,
                { measurement ->
                    MeasurementDescriptor(measurement, categories).apply {
                        // The category is matched on the measurement's source id, so a measurement
                        // with a null source gets a null category.
                        category = categories.firstOrNull { c -> measurement.source?.id == c.id }
                    }
                }
            ) ?: emptyList()

            // Only categories used by a kept measurement survive. Parsed categories that no
            // measurement points to are not returned.
            val measurementCategories = measurements.mapNotNull { it.category }.distinct()

            // Null sources give an empty list, and in that case only the fallback biometrics from
            // the measurements remain.
            val biometrics = lastBiometricsResponse.sources?.filterAndMap(
                { !powerIds.contains(it.id) },
                { source ->
                    BiometricDescriptor(source, measurementCategories).apply {
                        // The category is matched on type here, not on id as for measurements, and
                        // only among measurementCategories.
                        category = measurementCategories.find { it.type == source.category }
                    }
                }
            ) ?: emptyList()

            // Biometrics embedded in the kept measurements, other than the excluded ids, also
            // count, so a biometric with no source entry can still appear.
            val biometricsFallback = measurements
                .flatMap { it.biometrics }
                .filter {
                    excludedIds.contains(it.id) == false
                }

            // Source-derived descriptors come first. distinct relies on BiometricDescriptor
            // equality, so two descriptors with the same id but unequal contents both stay.
            val allBiometrics = biometrics.plus(biometricsFallback).distinct()

            // find takes the first descriptor with the group's id, which is the source-derived one
            // when both lists have it. Groups with no matching biometric are ignored.
            lastBiometricsResponse.valueGroups?.forEach { group ->
                allBiometrics.find { it.id == group.id }?.also { biometric ->
                    biometric.trendMeasures = group.values.map { BiometricMeasure(it, biometric) }.toMutableList()
                }
            }

            // The categories returned are measurementCategories, not the full parsed list.
            return LastMeasures(measurementCategories, measurements, allBiometrics)
        }
    }

    /**
     * Same descriptor lookup and value pairing as saveMeasure, but it stops before saving and
     * posts the pairs so the caller can send them later, for example with saveMeasureList.
     */
    fun loadMeasureValues(measureDescriptorId: String,
                          weight: Double,
                          bmi: Double,
                          fatMass: Double,
                          fatMassPerc: Double,
                          leanBodyMass: Double,
                          muscleMass: Double,
                          totalBodyWater: Double,
                          bmr: Double,
                          boneMass: Double) : LiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>> {
        val result = MutableLiveData<Resource<List<Triple<BiometricValue, Double, MeasurementUnitTypes>>>>().apply { value = Resource.loading() }
        AppExecutors.instance.networkIO().execute {
            when (val response = service.getMeasureDescriptor(measureDescriptorId)) {
                is ApiSuccessResponse -> {
                    val biometricValues = response.body.biometrics?.toBiometricMeasureValues(weight, bmi, fatMass, fatMassPerc, leanBodyMass, muscleMass, totalBodyWater, bmr, boneMass) ?: emptyList()
                    result.postValue(Resource.success(biometricValues))
                }

                else -> {
                    result.postValue(Resource.error("Unable to save the measure, retry.", null))
                }
            }
        }
        return result
    }

    /**
     * Groups the three lists used by the measures screens. Equality compares all three lists.
     */
    class LastMeasures(categories: List<BiometricCategory>,
                       measurements: List<MeasurementDescriptor>,
                       biometrics: List<BiometricDescriptor>
    ) {
        var categories = categories
        var measurements = measurements
        var biometrics = biometrics

        /**
         * Computed once from the constructor arguments. Reassigning categories, measurements or
         * biometrics later does not change complete or incomplete.
         */
        val complete = categories.isNotEmpty() && measurements.isNotEmpty() && biometrics.isNotEmpty()
        val incomplete = !complete

        /**
         * Returns null when no measurement has this id.
         */
        fun getBiometricsFor(descriptorId: String): List<BiometricDescriptor>? {
            val measurement = measurements.find { m -> m.id == descriptorId }

            // The inner return exits getBiometricsFor with the descriptor's biometrics after they
            // have been replaced in place.
            return measurement?.let {
                it.resolveBiometrics()
                return it.biometrics
            }
        }

        // replaces the descriptor's biometrics with the matching ones of this instance, if any
        fun MeasurementDescriptor.resolveBiometrics() {
            // Assigns a new list to the descriptor, so the change stays on the shared
            // MeasurementDescriptor after the call. Ids with no match keep the descriptor's own
            // entry.
            biometrics = biometrics.map { biometricInEntity ->
                this@LastMeasures.biometrics.find { it.id == biometricInEntity.id } ?: biometricInEntity
            }
        }

        /**
         * Compares the current values of the three var lists, so equality can change after they
         * are reassigned.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LastMeasures) return false

            if (categories != other.categories) return false
            if (measurements != other.measurements) return false
            if (biometrics != other.biometrics) return false

            return true
        }

        /**
         * Combines the three list hashes with the usual factor of 31, using the same fields as
         * equals.
         */
        override fun hashCode(): Int {
            var result = categories.hashCode()
            result = 31 * result + measurements.hashCode()
            result = 31 * result + biometrics.hashCode()
            return result
        }

        override fun toString(): String {
            return "LastMeasures(categories=$categories, measurements=$measurements, biometrics=$biometrics)"
        }
    }

    /**
     * Pairs each BiometricValue of a descriptor with the matching number passed in and a unit.
     */
    private fun List<BiometricValue>.toBiometricMeasureValues(weight: Double,
                                                              bmi: Double,
                                                              fatMass: Double,
                                                              fatMassPerc: Double,
                                                              leanBodyMass: Double,
                                                              muscleMass: Double,
                                                              totalBodyWater: Double,
                                                              bmr: Double,
                                                              boneMass: Double) : List<Triple<BiometricValue, Double, MeasurementUnitTypes>> {
        // Types not listed below map to null and are left out, so the result can be shorter than
        // the descriptor's list.
        return mapNotNull {
            when (it.type) {
                // BMI keeps the unit of its own BiometricValue. Every other type uses a fixed
                // unit.
                BiometricTypes.BMI -> Triple(it, bmi, it.unit.unitType)
                BiometricTypes.FatMass -> Triple(it, fatMass, MeasurementUnitTypes.Kg)
                BiometricTypes.FatMassPercentace -> Triple(it, fatMassPerc, MeasurementUnitTypes.Percent)
                BiometricTypes.FatFreeMass -> Triple(it, leanBodyMass, MeasurementUnitTypes.Kg)
                BiometricTypes.TotalBodyWater -> Triple(it, totalBodyWater, MeasurementUnitTypes.Kg)
                BiometricTypes.UserWeight -> Triple(it, weight, MeasurementUnitTypes.Kg)
                BiometricTypes.BMR -> Triple(it, bmr, MeasurementUnitTypes.Kcal)
                BiometricTypes.SkeletalMuscleMass -> Triple(it, muscleMass, MeasurementUnitTypes.Kg)
                // Derived rather than passed in: muscleMass 30 with weight 75 gives 30 / 75 * 100
                // = 40.0 percent.
                BiometricTypes.SkeletalMuscleMassPerc -> Triple(it, (muscleMass / weight) * 100, MeasurementUnitTypes.Percent)
                else -> null
            }
        }
    }
}

/*
 * Loads measure data on the network executor and publishes it through LiveData. Each public getter
 * sets Loading on the caller's thread, which must be the main thread because setValue is used,
 * then queues the matching load function and returns that stream's single LiveData. The load
 * functions post Success with the mapped values, or an error with an empty message and null data
 * when the response is not a success. Repeated calls share the same LiveData, so whichever
 * response posts last wins.
 */
package app.measures2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.firstOrNull
import app.resource.ApiSuccessResponse
import app.resource.AppExecutors
import app.resource.Resource
import app.results.ResultStore as ResultsStorage
import measuresapi.MeasuresService
import app.repository.BaseRepository
import java.util.Calendar
import java.util.Date

class MeasuresViewModel(measuresStorage: ResultsStorage, measuresService: MeasuresService) : BaseRepository<ResultsStorage, MeasuresService>(measuresStorage, measuresService) {
    private val dayValues = MutableLiveData<Resource<List<Int>>>()
    private fun loadDays(from: Date, to: Date) {
        // This is a blocking call; it is safe here only because getDays2 runs it on networkIO.
        val response = service.getDays(from, to)
        if (response is ApiSuccessResponse) {
            dayValues.postValue(Resource.success(response.body.days.map { it.value }))
        } else {
            dayValues.postValue(Resource.errorWithData("", null))
        }
    }

    /**
     * The defaults are computed at call time and cover the last 14 days up to now; a call on the
     * 20th spans from the same clock time on the 6th to the moment of the call.
     */
    fun getDays2(from: Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.time, to: Date = Date()): LiveData<Resource<List<Int>>> {
        dayValues.value = Resource.loading()
        AppExecutors.instance.networkIO.execute {
            loadDays(from, to)
        }
        return dayValues
    }

    private fun loadTrend(from: Date, to: Date) {
        val response = service.getMovergyTrend(from, to)
        if (response is ApiSuccessResponse) {
            trendValues.postValue(Resource.success(response.body.movergyTrend.map { it.value }))
        } else {
            trendValues.postValue(Resource.errorWithData("", null))
        }
    }

    /**
     * Declared after loadTrend but set up when the object is constructed, so it exists before any
     * load can run.
     */
    private val trendValues = MutableLiveData<Resource<List<Int>>>()
    fun getTrend(from: Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.time, to: Date = Date()): LiveData<Resource<List<Int>>> {
        trendValues.value = Resource.loading()
        AppExecutors.instance.networkIO.execute {
            loadTrend(from, to)
        }
        return trendValues
    }

    private val latestValue = MutableLiveData<Resource<Int>>()
    private fun loadLatestValue() {
        val response = service.getLatestDays()
        if (response is ApiSuccessResponse) {
            // Only the first day in the response is used; an empty list or a null value produces
            // an error, not Success.
            val latestDayValue = response.body.days.firstOrNull()?.value?.toInt()
            if (latestDayValue != null)
                latestValue.postValue(Resource.success(latestDayValue))
            else
                latestValue.postValue(Resource.errorWithData("", null))
        } else {
            latestValue.postValue(Resource.errorWithData("", null))
        }
    }

    fun getLatestValue(): LiveData<Resource<Int>> {
        latestValue.value = Resource.loading()
        AppExecutors.instance.networkIO.execute {
            loadLatestValue()
        }
        return latestValue
    }

    private val frequency = MutableLiveData<Resource<Int>>()
    private fun loadFrequency() {
        val response = service.getFrequency()
        if (response is ApiSuccessResponse) {
            // The response body is already the Int result, so it is passed on without mapping.
            frequency.postValue(Resource.success(response.body))
        } else {
            frequency.postValue(Resource.errorWithData("", null))
        }
    }

    fun getFrequency(): LiveData<Resource<Int>> {
        frequency.value = Resource.loading()
        AppExecutors.instance.networkIO.execute {
            loadFrequency()
        }
        return frequency
    }

    companion object {
    }
}

/*
 * Produces, on the disk executor, thirty ServiceDay entries for consecutive days starting today,
 * each with 0 as its second value.
 */
package fp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.AppExecutors
import app.resource.Resource
import trainer.ServiceDay
import app.prefs.addDays
import java.util.Calendar
import java.util.Date

fun UpcomingDatesSource.loadDates(): LiveData<Resource<List<ServiceDay>>> {
    val liveData = MutableLiveData<Resource<List<ServiceDay>>>()

    // Set directly on the calling thread so observers see loading before the worker runs.
    liveData.value = Resource.loading()

    AppExecutors.diskIO.execute {

        populateDates(liveData)
    }

    return liveData
}

private fun populateDates(liveData: MutableLiveData<Resource<List<ServiceDay>>>) {


    val dates = mutableListOf<ServiceDay>()

    var date = Calendar.getInstance().time

    for (i in 0 until 30) {

        // addDays works on a copy, so date stays at today and offset i (0 to 29) is applied to it
        // alone.
        val cloneDate = date.clone() as Date
        cloneDate.addDays(i)

        dates.add(ServiceDay(cloneDate, 0))
    }


    // postValue, because this runs on a background thread.
    liveData.postValue(Resource.success(dates))

}

/*
 * Saves a user's product and trainer rating for either a class event or a vod item and reports the
 * outcome as LiveData. saveProductRating picks a path from the action info's type string. Each
 * path gets its repository lazily, and the repositories are cached on the view model and dropped
 * in onCleared.
 */
package app.rating

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.calendar3.CalendarEventRepository
import app.facility.FacilitySession
import app.livedata.util.getDataOrNull
import app.livedata.util.isSuccess
import app.extensions.valueOrDefault
import app.mapping.CalendarEventService
import app.support.VersionInfo
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.common.local.CommonStorage
import com.solnotor.mywellness.v2.features.rating.model.ARatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.VodRatingActionInfo
import data.common.CommonService
import lo.RatingRepository
import kotlinx.coroutines.Dispatchers

open class RatingViewModel : ViewModel() {
    /**
     * Both are built on first use by their getters and reset to null in onCleared.
     */
    private var ratingRepository: RatingRepository? = null
    private var calendarRepository: CalendarEventRepository? = null

    override fun onCleared() {
        ratingRepository = null
        calendarRepository = null
    }

    /**
     * Emits a single Boolean on the IO dispatcher, and unknown types emit false. Each cast
     * expects type to match the concrete subclass; if it does not, the cast throws
     * ClassCastException.
     */
    fun saveProductRating(
        context: Context,
        actionInfo: ARatingActionInfo,
        productRating: Int,
        trainerRating: Int
    ) = liveData(Dispatchers.IO) {
        // The class branch emits true once saveClassRating returns, because that save reports no
        // result. Only the vod branch reflects the server outcome.
        when(actionInfo.type) {
            "class_rating_action_info" -> {
                saveClassRating(context, actionInfo as ClassRatingActionInfo, productRating, trainerRating)
                emit(true)
            }
            "vod_rating_action_info" -> {
                val productRatingSuccess = saveVodRating(context, actionInfo as VodRatingActionInfo, productRating, trainerRating)
                emit(productRatingSuccess)
            }
            else -> emit(false)
        }
    }

    /**
     * Double-checked creation under the view model's own lock, so concurrent callers share one
     * repository.
     */
    protected fun getCalendarRepository(context: Context): CalendarEventRepository {
        return calendarRepository ?: synchronized(this) {
            calendarRepository ?: CalendarEventRepository(
                CalendarEventStorage(context),
                CalendarEventService(
                    context.applicationContext,
                    VersionInfo
                )
            ).also { calendarRepository = it }
        }
    }

    /**
     * The facility id is read from FacilitySession only when this repository is first built, and
     * the cached instance keeps using that value.
     */
    protected fun getRatingRepository(context: Context): RatingRepository {
        return ratingRepository ?: synchronized(this) {
            ratingRepository ?: RatingRepository(
                CommonService(
                    context.applicationContext,
                    FacilitySession.SELECTED_FACILITY_ID,
                    VersionInfo
                ),
                CommonStorage(
                    context.applicationContext
                )
            ).also { ratingRepository = it }
        }
    }

    private suspend fun saveVodRating(
        context: Context,
        ratingActionInfo: VodRatingActionInfo,
        productRate: Int,
        trainerRate: Int
    ): Boolean {
        // The same uuid is passed for two consecutive parameters.
        val vodRatingResource = getRatingRepository(context).saveVodRating(
            ratingActionInfo.channelId,
            ratingActionInfo.vodId,
            ratingActionInfo.uuid,
            ratingActionInfo.uuid,
            productRate,
            trainerRate
        )
        // True requires both a successful resource and a true payload, and a missing payload falls
        // back to valueOrDefault's default.
        return vodRatingResource.isSuccess() && vodRatingResource.getDataOrNull().valueOrDefault()
    }

    private suspend fun saveClassRating(
        context: Context,
        ratingActionInfo: ClassRatingActionInfo,
        productRate: Int,
        trainerRate: Int
    ) {
        // The trainer rating comes before the product rating here, the reverse of this method's
        // parameter order, and an empty string fills the last argument.
        getCalendarRepository(context).saveRatingSuspend(
            ratingActionInfo.eventId,
            ratingActionInfo.partitionDate,
            trainerRate,
            productRate,
            ""
        )
    }
}

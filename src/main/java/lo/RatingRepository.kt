package lo

import app.livedata.util.map
import app.livedata.util.toResult
import app.repository.BaseRepository
import app.result.Result
import com.solnotor.mywellness.v2.data.common.local.CommonStorage
import data.common.CommonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ratings of content that is not a class (a video on demand): sent as a published "rate" event
 * through CommonService. Class ratings go through CalendarEventRepository.
 */
class RatingRepository(service: CommonService, storage: CommonStorage) :
    BaseRepository<CommonStorage, CommonService>(storage, service) {

    /** True when the server took the rating event (its publish result). */
    suspend fun saveVodRating(
        channelId: String, vodId: String, sessionId: String,
        trainingId: String, productRating: Int, trainerRating: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        service.saveVodRating(channelId, vodId, sessionId, trainingId, productRating, trainerRating)
            .toResult()
            .map { it.result }
    }
}

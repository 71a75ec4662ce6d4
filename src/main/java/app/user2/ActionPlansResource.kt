package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.training.model.UserActionPlanItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import mapping.toUserActionPlan
import java.util.Date

/**
 * The user's action plan of one day. The stored plans of the day are served until one of them is
 * stale; a fetch replaces that day's plans only.
 */
class ActionPlansResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val date: Date
) : NetworkBoundResource<List<UserActionPlan>, List<UserActionPlanItem>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<UserActionPlanItem>> =
        repository.service().getActionPlans(date)

    override suspend fun loadFromDb(): List<UserActionPlan>? =
        repository.storage().getActionPlanDaily(date)

    override suspend fun saveCallResult(item: List<UserActionPlanItem>) {
        repository.storage().deleteActionPlanDaily(date)
        item.forEach { repository.storage().addOrUpdateUserActionPlan(it.toUserActionPlan(date)) }
    }

    override suspend fun shouldFetch(data: List<UserActionPlan>?): Boolean =
        data.isNullOrEmpty() || data.any { it.isStale }
}

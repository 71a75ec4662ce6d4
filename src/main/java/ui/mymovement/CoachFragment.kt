/*
 * Two observers feed one list. One brings the coaches; the other brings the unread total on the
 * coach channel for the selected facility. updateView stores the coaches, so an unread count that
 * arrives later can redraw with them. A count that arrives first is only stored until the coaches
 * come.
 */
package ui.mymovement

import app.facility.FacilitySession
import app.resource.ResourceObserver
import app.user.UserCoach
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.v2.features.home.mymovement.CoachConversationActivity
import com.solnotor.mywellness.v2.features.home.mymovement.MyMovement

/**
 * The COACH tile: the club's coaches and the messages the member has not read in their
 * conversations with a coach; a tap on a coach opens the conversation with them.
 */
class CoachFragment : MyMovementListFragment<List<UserCoach>>() {

    private var coaches: List<UserCoach>? = null
    /**
     * This is the sum over all conversations. At zero, no unread row is shown.
     */
    private var unread = 0

    override fun title(): String = getString(R.string.mymovement_coaches)

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        val movement = movementInterface ?: return
        val context = requireContext()
        movement.getUnreadMessageCount(context, MyMovement.COACH_CHANNEL, FacilitySession.SELECTED_FACILITY_ID).observe(this, object : ResourceObserver<List<UnreadMessage>>() {
            override fun onSuccess(data: List<UnreadMessage>) {
                // For example, two conversations with 3 and 1 unread messages give 4.
                unread = data.sumOf { it.unreadMessageCount }
                coaches?.let { updateView(it) }
            }
        })
        movement.getCoaches(context, forceFetch).observe(this, object : ResourceObserver<List<UserCoach>>() {
            override fun onSuccess(data: List<UserCoach>) = updateView(data)
            // On failure, whatever data came with it is shown, or the no-coaches row when there is
            // none.
            override fun failure(data: List<UserCoach>?, message: String) = updateView(data.orEmpty())
        })
    }

    override fun updateView(data: List<UserCoach>) {
        super.updateView(data)
        coaches = data
        val rows = data.map { coach ->
            Row(coach.displayFullName.ifEmpty { "${coach.firstName} ${coach.lastName}" }, coach) {
                startActivity(CoachConversationActivity.createIntent(requireContext(), coach))
            }
        }
        // The unread row comes first when there are unread messages. Then come the coaches, or one
        // no-coaches row.
        showRows((if (unread > 0) listOf(Row(getString(R.string.mymovement_unread_messages, unread))) else emptyList()) +
            rows.ifEmpty { listOf(Row(getString(R.string.mymovement_no_coaches))) })
    }
}

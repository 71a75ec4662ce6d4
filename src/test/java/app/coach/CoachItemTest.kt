/*
 * Checks CoachItem.createList, which pairs each coach with a conversation. A conversation matches
 * when its facilityId equals the coach's and its "mainUserId" extData equals the given user. The
 * rows keep the coaches' order, and a coach with no match gets a null conversation.
 */
package app.coach

import app.user.UserCoach
import messenger.model.Conversation
import messenger.model.MessengerExtData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each coach row takes the first conversation of the coach's club in which the user is the main user. */
@RunWith(RobolectricTestRunner::class)
class CoachItemTest {

    /**
     * Builds a UserCoach that carries only the two fields the pairing reads.
     */
    private fun coach(userId: String, facilityId: String) = UserCoach().apply {
        this.userId = userId
        this.facilityId = facilityId
    }

    /**
     * Builds a conversation whose single extData entry names its main user.
     */
    private fun conversation(id: String, facilityId: String, mainUserId: String) = Conversation().apply {
        this.id = id
        this.facilityId = facilityId
        extData = listOf(MessengerExtData("mainUserId", mainUserId))
    }

    @Test
    fun eachCoachGetsTheFirstConversationOfItsClubWhereTheUserIsMainUser() {
        // The order matters. "c-other-user" comes first but belongs to u-2, so for Riverside
        // "c-first" must win over "c-second" by position.
        val conversations = listOf(
            conversation("c-other-user", "fac-riverside", "u-2"),
            conversation("c-first", "fac-riverside", "u-1"),
            conversation("c-second", "fac-riverside", "u-1"),
            conversation("c-hillside", "fac-hillside", "u-1"),
        )
        val items = CoachItem.createList(
            listOf(coach("coach-anna", "fac-riverside"), coach("coach-bo", "fac-lakeside"), coach("coach-cy", "fac-hillside")),
            conversations, "u-1")

        assertEquals(listOf("coach-anna", "coach-bo", "coach-cy"), items.map { it.userCoach.userId })
        assertEquals("c-first", items[0].conversation!!.id)
        // No conversation has the Lakeside facility, so coach-bo is left without one.
        assertNull(items[1].conversation)
        assertEquals("c-hillside", items[2].conversation!!.id)
        // the row keeps its identifier when the list is rebuilt
        assertEquals("coach-anna".hashCode().toLong(), items[0].identifier)
    }
}

/*
 * Signs a user in under the StandIn rule and starts a coach conversation at one facility.
 * Repeating the same request must return the existing conversation. The conversation must be
 * listed once and have no messages. A second signed-in user can then neither fetch it nor see it
 * in the facility's list.
 */
package app.messenger2

import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.signInOnStandIn

/** A coach conversation of the facility, started and listed through the messenger service. */
@RunWith(RobolectricTestRunner::class)
class MessengerServiceTest {

    @get:Rule val standIn = StandIn()

    /**
     * This is a getter, not a stored value, so each use builds a fresh MessengerService and every
     * call runs after the latest sign-in.
     */
    private val service get() = MessengerService(RuntimeEnvironment.getApplication(), VersionInfo)

    @Test
    fun aStartedConversationIsListedOnceAndOnlyForItsMembers() {
        signInOnStandIn("chat@example.org")
        val created = service.createConversation("Coach", "fac-riverside", "Ada", "Rossi")
        assertTrue(created.toString(), created is ApiSuccessResponse)
        // single() also asserts that the reply holds exactly one conversation.
        val id = (created as ApiSuccessResponse).body.single().id
        // the same channel, facility and members: the conversation already there
        assertEquals(id, (service.createConversation("Coach", "fac-riverside", "Ada", "Rossi") as ApiSuccessResponse).body.single().id)
        val listed = service.getConversations("Coach", "fac-riverside", null) as ApiSuccessResponse
        assertEquals(listOf(id), listed.body.map { it.id })
        // This asks for page 0 with a page size of 20; a totalCount of 0 shows that no message was
        // created with the conversation.
        assertEquals(0, (service.getMessagesPage(id, 0, 20) as ApiSuccessResponse).body.totalCount)

        signInOnStandIn("other@example.org")
        assertTrue(service.getConversation(id) is ApiErrorResponse)
        assertTrue((service.getConversations("Coach", "fac-riverside", null) as ApiSuccessResponse).body.isEmpty())
    }
}

/*
 * Exercises LocalChangesManager, which hands a class an observable stream of LocalChange for the
 * actions it registers. Sent changes are posted, so the main looper is idled before each check. A
 * change for an action nobody registered, or one sent after unregister, adds nothing to the
 * observed list.
 */
package fo

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalChangesManagerTest {

    @Test
    fun sentChangeReachesOnlyTheRegisteredActionUntilUnregistered() {
        val changes = LocalChangesManager.registerForChanges(LocalChangesManagerTest::class.java, "workout_synced")
        val seen = mutableListOf<LocalChange>()
        changes.observeForever { seen.add(it) }

        // Sent before the registered action, so a stream that let every action through would show
        // two entries instead of one.
        LocalChangesManager.sendChanges("other_action")
        LocalChangesManager.sendChanges("workout_synced", "w1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
        assertEquals("workout_synced", seen[0].getAction())
        assertEquals("w1", seen[0].getPayload())

        LocalChangesManager.unregister(LocalChangesManagerTest::class.java)
        LocalChangesManager.sendChanges("workout_synced")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }

    /**
     * An empty action list is rejected with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun registeringForNoActionIsRefused() {
        LocalChangesManager.registerForChanges(LocalChangesManagerTest::class.java, emptyList())
    }

    @Test
    fun unregisteringOneClassLeavesAnotherOnTheSameAction() {
        val kept = LocalChangesManager.registerForChanges(String::class.java, "profile_changed")
        // Int registers for the same action plus another, so removing Int must not drop String's
        // registration on profile_changed.
        LocalChangesManager.registerForChanges(Int::class.java, listOf("profile_changed", "photo_changed"))
        val seen = mutableListOf<LocalChange>()
        kept.observeForever { seen.add(it) }

        LocalChangesManager.unregister(Int::class.java)
        LocalChangesManager.sendChanges("profile_changed")
        shadowOf(Looper.getMainLooper()).idle()
        // String's stream still gets the change after Int is gone.
        assertEquals(1, seen.size)
        // Removes String's registration so it does not linger into later tests.
        LocalChangesManager.unregister(String::class.java)
    }
}

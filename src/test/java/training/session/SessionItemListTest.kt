package training.session

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rows of the workout session screen, built from the session's exercises and blocks. */
class SessionItemListTest {

    @Test
    fun aBlockBeforeTheFirstExerciseAndAnExerciseWithNoPositionStillGiveTheRows() {
        val plan = Gson().fromJson(
            """{"id":7,"exercises":[{"name":"Warm-up","position":2,"count":1},{"name":"Squat","position":3,"count":3},{"name":"Stretch","count":1}],
               "blocks":[{"position":1,"iterations":[{"itemIndexes":["3"]}]}]}""",
            RoutineModel::class.java
        )
        val rows = SessionItemList.SessionItemListFactory.fromTrainingPlan(plan)
        // the block goes first, holding the exercise it names; the exercise with no position is left out
        assertEquals(listOf(true, false), rows.map { it.isGrouped })
        assertEquals(listOf("Squat"), rows[0].groups.single().items.map { it.exerciseItem.name })
        assertEquals(3, rows[0].totalCount)
        assertEquals("Warm-up", rows[1].exerciseItem.name)
        assertEquals(listOf(0, 1), rows.map { it.order })
    }
}

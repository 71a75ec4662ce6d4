/*
 * Exercises UserRepository and MyWellnessUserRepository with a real UserService and UserStorage
 * against the StandIn rule's server. Each test signs a user up with a new account marked active,
 * then reads through a new repository. Some tests first build history straight on the server:
 * joining a facility, a closed workout with one activity done, a class booking, a rating event.
 * LiveData results are awaited by observing forever and idling the main looper until a value that
 * is not LOADING passes the given check. Two tests move BaseHttpClient's base URL off the server
 * to show a second read comes from storage.
 */
package app.user2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.resource.Resource
import app.result.Success
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.postToStandIn

/** The user repository's cached reads, through UserService, the stand-in server and UserStorage. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @get:Rule val standIn = StandIn()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The app id matches the one in the sign-up path below.
     */
    @Before fun pointAtStandIn() {
        BaseHttpClient.appId = "test-app"
        BaseHttpClient.clientHeader = "android"
    }

    /** Signs a user up on the stand-in and keeps token and user id on the account, as sign-in does. */
    private fun signUp(email: String): com.google.gson.JsonObject {
        // The reply's token and userId are what later direct posts to the server send.
        val reply = postToStandIn("/Application/test-app/CreateEndUser",
            """{"email":"$email","password":"Secret2026ab","firstName":"Ilaria","lastName":"Conti"}""")
        val account = AccountTokens.createAccount(context, email)
        AccountTokens.saveAccessToken(context, account, reply["token"].asString)
        AccountTokens.setUserId(context, account, reply["data"].asJsonObject["userId"].asString)
        // The account is also made active, and the raw reply is returned so tests can post to the
        // server as this user.
        AccountTokens.setActiveAccount(context, account)
        return reply
    }

    /** Joins Riverside and closes a workout there with only the bike done; answers the logbook entry's id. */
    private fun bikeWorkoutAtRiverside(reply: com.google.gson.JsonObject): String {
        val token = reply["token"].asString
        val userId = reply["data"].asJsonObject["userId"].asString
        assertEquals(true, repository().joinFacility("fac-riverside", emptyMap()).await().data)
        // The started session's idCr names the session to mark and also forms the logbook id
        // returned below.
        val idCr = postToStandIn("/Training/User/$userId/StartWorkoutSession",
            """{"token":"$token","physicalWorkId":"wk-full-body","facilityId":"fac-riverside"}""")["data"].asJsonObject["idCr"].asInt
        postToStandIn("/Training/User/$userId/MarkPhysicalActivityAsDone", """{"token":"$token","sessionId":$idCr,"activityId":"pa-bike"}""")
        postToStandIn("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")
        // For example, session 5 gives the logbook id log-5.
        return "log-$idCr"
    }

    /**
     * Each call builds a fresh repository with its own UserStorage and UserService.
     */
    private fun repository() = UserRepository(context, UserStorage(context), UserService(context, VersionInfo))

    /**
     * Runs the main looper until the live data holds a finished resource that passes until (a
     * mediator that later sources still write to), or ten seconds have passed.
     */
    private fun <T> LiveData<Resource<T>>.await(until: (Resource<T>) -> Boolean = { true }): Resource<T> {
        var last: Resource<T>? = null
        // Each emitted value replaces last, and the observer stays attached after the wait.
        observeForever { last = it }
        val end = System.currentTimeMillis() + 10_000
        // Loops while time remains and the value is missing, LOADING or rejected by until. After
        // ten seconds the last value is returned as it is, and !! throws if none came.
        while (System.currentTimeMillis() < end && (last == null || last!!.status == Status.LOADING || !until(last!!))) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives background work time to post its result before the next idle.
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun profileAndLanguagesAreFetchedIntoStorageAndServedFromIt() {
        signUp("ilaria@example.org")
        val repository = repository()

        // The suspend read is run to completion with runBlocking.
        val profile = kotlinx.coroutines.runBlocking { repository.getUserProfileSuspend() }
        assertTrue(profile.toString(), profile is Success)
        assertEquals("Ilaria", (profile as Success).data.firstName)
        // A fresh UserStorage reads the saved profile, so the fetch stored it as well as returning
        // it.
        assertEquals("Conti", kotlinx.coroutines.runBlocking { UserStorage(context).getUserProfile() }!!.lastName)

        val languages = repository.getAvailableLanguages().await()
        assertEquals(Status.SUCCESS, languages.status)
        // single fails unless exactly one language matches.
        assertEquals("Italian", languages.data!!.single { it.twoLetterISOLanguageName == "it" }.name)
        assertEquals("italiano", languages.data!!.single { it.id == 2 }.nativeName)

        // stored now: a signed-out repository still serves them without asking the server
        BaseHttpClient.baseUrl = "http://127.0.0.1:9"
        // With the base URL moved off the server, a new repository must still answer the same
        // data.
        assertEquals(languages.data, repository().getAvailableLanguages().await().data)
    }

    @Test
    fun aProfileReadWhileAnotherScreensFetchSavesItIsFound() {
        signUp("twice@example.org")
        // One fetch gives a full profile object to save over and over.
        val profile = (kotlinx.coroutines.runBlocking { repository().getUserProfileSuspend() } as Success).data
        val storage = UserStorage(context)
        // a screen reads the stored profile while another's fetch replaces it: no read may fall between clear and insert
        val reads = kotlinx.coroutines.runBlocking(Dispatchers.IO) {
            // 100 saves run in a child coroutine on the IO dispatcher beside 100 reads; join waits
            // for the saves before the reads are returned.
            val saving = launch { repeat(100) { storage.saveUserProfile(profile) } }
            List(100) { storage.getUserProfile() }.also { saving.join() }
        }
        assertTrue(reads.none { it == null })
    }

    @Test
    fun aTileWhoseActionTheUserRecordedIsNoLongerShown() {
        signUp("tiles@example.org")
        val repository = repository()
        val before = repository.getFacilityActions("fac-riverside", false, true).await()
        assertEquals(Status.SUCCESS, before.status)
        val others = listOf("open_classes", "cls-yoga", "workouts_of_the_day", "suggested_programs", "suggested_challenges",
            "equipment_availability", "leaderboard", "http://127.0.0.1/riverside/hours")
        // The test expects complete_profile first, then the others in this fixed order.
        assertEquals(listOf("complete_profile") + others, before.data!!.map { it.action })

        assertEquals(true, repository.saveUserAction("fac-riverside", "complete_profile").await().data)
        // the tiles built from the fetched actions come after those built while they load
        val after = repository.getFacilityActions("fac-riverside", false, true)
            .await { it.data.orEmpty().map { tile -> tile.action } == others }
        assertEquals(others, after.data!!.map { it.action })
    }

    @Test
    fun aClosedWorkoutEntersTheDaysLogbook() {
        val reply = signUp("logbook@example.org")
        val token = reply["token"].asString
        val userId = reply["data"].asJsonObject["userId"].asString
        val today = java.util.Date()
        // Today is both start and end of the range, and before any workout the day's list is
        // empty.
        assertEquals(emptyList<Any>(), repository().getActivities(today, today, true).await().data)

        // This workout names no facility, unlike the one the helper starts.
        postToStandIn("/Training/User/$userId/StartWorkoutSession", """{"token":"$token","physicalWorkId":"wk-full-body"}""")
        postToStandIn("/Training/User/$userId/CloseWorkoutSession", """{"token":"$token"}""")
        val day = repository().getActivities(today, today, true).await()
        assertEquals(Status.SUCCESS, day.status)
        assertEquals("Full body", day.data!!.single().name)
        assertEquals(com.solnotor.mywellness.v2.data.user.local.model.result.Activity.Type.Workout, day.data!!.single().type)
    }

    @Test
    fun todaysCountersAtAFacilitySumTheExercisesDoneThere() {
        bikeWorkoutAtRiverside(signUp("counters@example.org"))
        val today = repository().getFacilityCounter("fac-riverside", true).await()
        assertEquals(Status.SUCCESS, today.status)
        // The bike alone gives move 210, calories 90 and duration 600.
        assertEquals(listOf(210, 90, 600), today.data!!.run { listOf(move, calories, duration) })
        // Hillside, where nothing was done, counts 0 moves, so counters are per facility.
        assertEquals(0, repository().getFacilityCounter("fac-hillside", true).await().data!!.move)
    }

    @Test
    fun aPerformedWorkoutsResultIsFetchedOnceAndThenServedFromStorage() {
        val id = bikeWorkoutAtRiverside(signUp("result@example.org"))
        val day = app.prefs.DateUtils2.startOfDay(java.util.Date())
        val result = repository().getCalendarEvent(id, day, false).await()
        assertEquals(Status.SUCCESS, result.status)
        // Move and duration match the counters of the same bike workout: 210 and 600.
        assertEquals(210 to 600, result.data!!.move to result.data!!.duration)

        BaseHttpClient.baseUrl = "http://127.0.0.1:9"
        // After the base URL moves off the server, a new repository still answers the same event,
        // so the first result was stored.
        assertEquals(result.data, repository().getCalendarEvent(id, day, false).await().data)
    }

    @Test
    fun anActionPlanItemDoneCountsOnItsDay() {
        signUp("plan@example.org")
        assertEquals(true, repository().joinFacility("fac-riverside", emptyMap()).await().data)
        val today = java.util.Date()
        val walk = repository().getActionPlans(today, true).await().data!!.single { it.serverId == "ap-walk" }
        assertEquals(0, walk.timesDone)

        assertEquals(Status.SUCCESS, repository().markActionPlanHasDone("ap-walk", today, 1800).await().status)
        // Marking once today raises today's count from 0 to 1.
        assertEquals(1, repository().getActionPlans(today, true).await().data!!.single { it.serverId == "ap-walk" }.timesDone)
    }

    @Test
    fun aBookedClassIsRatedOnlyOnceTheUserRatedIt() {
        val reply = signUp("rating@example.org")
        val token = reply["token"].asString
        // Walks forward from tomorrow to the first day whose ISO day-of-week is 1, 3 or 5 (Monday,
        // Wednesday or Friday) and turns it into a yyyyMMdd integer; if tomorrow is a Tuesday,
        // Wednesday is chosen.
        val day = generateSequence(java.time.LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek.value in listOf(1, 3, 5) }.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toInt()
        // not booked: nothing waits for a rating
        assertEquals(true, repository().isEventRated(day, "cls-spinning").await().data)

        // The booking is posted straight to the server, so the repository sees it only through
        // what it fetches.
        postToStandIn("/Core/CalendarEvent/v1/Book", """{"token":"$token","classId":"cls-spinning","partitionDate":$day}""")
        assertEquals(false, repository().isEventRated(day, "cls-spinning").await().data)
        // A rate event naming the class turns the answer back to true.
        postToStandIn("/events", """{"token":"$token","events":[{"category":"content","action":"rate","data":{"id":"cls-spinning","class":4}}]}""")
        assertEquals(true, repository().isEventRated(day, "cls-spinning").await().data)
    }

    /**
     * Built like repository(), plus a ChallengeCache from ChallengeCache.create on each call.
     */
    private fun myWellnessRepository() = MyWellnessUserRepository(context, app.cache.ChallengeCache.create(context),
        UserStorage(context), UserService(context, VersionInfo))

    @Test
    fun theProgrammeOfAJoinedFacilityIsFetched() {
        signUp("programme@example.org")
        // Before joining, the summary for that facility comes back as ERROR.
        assertEquals(Status.ERROR, myWellnessRepository().getTrainingSummary("fac-riverside", true).await().status)
        assertEquals(true, repository().joinFacility("fac-riverside", emptyMap()).await().data)
        val summary = myWellnessRepository().getTrainingSummary("fac-riverside", true).await()
        assertEquals("Getting started", summary.data!!.name)
        assertEquals(listOf("Full body"), summary.data!!.workouts.map { it.exerciseName })
    }

    @Test
    fun runningChallengesCountTheMovesOfTheirDaysAndClosedOnesComeLatestFirst() {
        bikeWorkoutAtRiverside(signUp("challenger@example.org"))
        // The running challenge counts the 210 MOVEs of the bike workout, the same figure as the
        // facility counter.
        val running = myWellnessRepository().getUserChallenges(null, true).await().data!!.first()
        assertEquals("Winter MOVEs" to "210 MOVEs", running.name to running.individualCounterDisplayValue)
        assertEquals(1, running.myPosition.position)

        val closed = myWellnessRepository().getUserClosedChallenges(null, 1, true).await()
        assertEquals(listOf("Summer MOVEs"), closed.data!!.map { it.name })
    }
}

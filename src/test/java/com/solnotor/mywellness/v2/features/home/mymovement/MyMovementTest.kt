/*
 * Drives the My movement tab of HomeActivity for a member of the club fac-riverside, from the
 * launcher through to the screens its rows open. Each test calls member(), which signs up, joins
 * the club and stores it as selected. It seeds data by posting to server paths with the member's
 * token, opens the tab by its tag, and waits for texts with waitFor. Opened screens are built from
 * the intent Robolectric records as started next. Tests that depend on synced challenges run the
 * sync by hand with runRequestedSync. The facility, user and calendar databases outlive each test,
 * so @Before and @After empty them.
 */
package com.solnotor.mywellness.v2.features.home.mymovement

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.cache.ChallengeCache
import app.dialog2.AddActivityDialog
import app.messenger2.MessengerService
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import booking.staff.StaffBookingActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.challengenew.ChallengeStandingsTeamActivity
import com.solnotor.mywellness.challengenew.ChallengeTeamParticipantsActivityNew
import com.solnotor.mywellness.challengenew.widget.TeamChallengeStandingsView
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeTeamUserInput
import com.solnotor.mywellness.v2.data.calendar.local.database.CalendarEventDatabase
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.ProgramWizardActivity
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.memberWithMoves
import testsupport.postToStandIn
import testsupport.runRequestedSync
import testsupport.waitFor
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The My movement tab as a member of Riverside reaches it from the launcher, with the stand-in up. */
@RunWith(RobolectricTestRunner::class)
class MyMovementTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** A member of the club (joined on the stand-in and kept as the selected club, as the facility set-up does) past the set-up. */
    private fun member(email: String) {
        AppLaunch.signUp(email)
        // The four quotes open a raw string whose first character is a quote, so the content is
        // "facilityId":"fac-riverside", which standIn() splices in after the token.
        standIn("/Core/User/v1/JoinFacility", """"facilityId":"fac-riverside"""")
        // Stores the club as the selected one locally. runBlocking makes the call finish before
        // the launcher runs.
        runBlocking { FacilityStorage(context).setSelectedFacility(FacilityPublicProfile(id = "fac-riverside", name = "Riverside Fitness"), null) }
        ChallengeCache.create(context).clearPermissionRequired()
    }

    @After
    fun forgetTheClub() {
        // the facility and user databases are one per process: later tests start with no club
        // selected and no coaches stored
        Thread {
            FacilityStorage(context).clear()
            runBlocking { UserStorage(context).deleteCoaches() }
        }.apply { start(); join() }
    }

    /**
     * Empties every calendar table before each test, on a joined worker thread as in
     * forgetTheClub.
     */
    @Before
    fun forgetEarlierClasses() {
        // so is the calendar database: classes that earlier tests' members booked are not this member's
        Thread { CalendarEventDatabase.getDatabase(context).clearAllTables() }.apply { start(); join() }
    }

    /**
     * Wraps the fields in a JSON object after the member's access token. fields must be one or
     * more comma-separated key-value pairs, with no braces of their own.
     */
    private fun standIn(path: String, fields: String) =
        postToStandIn(path, """{"token":"${AccountTokens.accessToken(context)}",$fields}""")

    /** The launcher, then a tap on the My movement tab. */
    private fun openMyMovement(): HomeActivity {
        // The launcher must land on HomeActivity, or the cast throws. The tab's button is then
        // found by its tag, HomeActivity.MY_MOVEMENT.
        val home = AppLaunch.run() as HomeActivity
        home.window.decorView.findViewWithTag<Button>(HomeActivity.MY_MOVEMENT).performClick()
        return home
    }

    /**
     * Waits until the predicate holds for the decor view's texts, and returns those texts.
     */
    private fun texts(screen: Activity, wanted: (List<String>) -> Boolean) =
        waitFor({ AppLaunch.texts(screen.window.decorView) }, wanted)

    /** Taps the text on the screen, once it shows. */
    private fun tap(screen: Activity, text: String) {
        // Unlike withText in FacilityAreaTest, this search does not require the view to be shown.
        // It returns the first depth-first match.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // waitFor retries until the text is found. The !! then fails only if the wait gave up with
        // nothing.
        waitFor({ find(screen.window.decorView) }) { it != null }!!.performClick()
    }

    /** The next day (tomorrow on) that a seeded class of these days of the week takes place. */
    private fun nextDay(vararg daysOfWeek: Int): LocalDate =
        generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek.value in daysOfWeek }

    @Test
    fun theBookedClassesAreShownAndATapOpensTheClassesTab() {
        member("booked@club.test")
        // dayOfWeek.value counts Monday as 1, so spinning is booked on the next Monday, Wednesday
        // or Friday from tomorrow, and yoga on the next Tuesday, Thursday or Saturday. For
        // example, on a Wednesday, spinning goes on Friday and yoga on Thursday.
        for ((classId, day) in listOf("cls-spinning" to nextDay(1, 3, 5), "cls-yoga" to nextDay(2, 4, 6))) {
            // The date is sent as BASIC_ISO_DATE digits with no quotes, so partitionDate is a JSON
            // number.
            standIn("/Core/CalendarEvent/v1/Book", """"classId":"$classId","partitionDate":${day.format(DateTimeFormatter.BASIC_ISO_DATE)}""")
        }
        val home = openMyMovement()

        // Waits for exactly two class rows, one for each booking.
        val texts = texts(home) { shown -> shown.count { it.startsWith("Spinning · ") || it.startsWith("Morning Yoga · ") } == 2 }
        assertTrue(texts.toString(), texts.containsAll(listOf("Coming up", "Next classes")))
        tap(home, texts.first { it.startsWith("Spinning · ") })
        // Tapping a class starts HomeActivity again, with CLASSES as its tab extra.
        assertEquals(HomeActivity.CLASSES, shadowOf(home).nextStartedActivity.getStringExtra(HomeActivity.EXTRA_TAB))
    }

    @Test
    fun theCurrentWorkoutIsShownAboveTheTiles() {
        member("resumer@club.test")
        // The session is started before the tab opens, so the tab's first load can find it.
        standIn("/Training/User/v1/StartWorkoutSession", """"physicalWorkId":"wk-full-body"""")
        val home = openMyMovement()
        val texts = texts(home) { "Resume" in it && "Coming up" in it }
        // Compares positions in the list AppLaunch.texts returns: the Resume card must come before
        // the classes heading.
        assertTrue(texts.toString(), texts.indexOf("Resume") < texts.indexOf("Coming up"))
    }

    @Test
    fun aProgrammeChosenInTheWizardBecomesTheMembersProgramme() {
        member("wizard@club.test")
        val home = openMyMovement()
        texts(home) { "Getting started" in it }
        tap(home, "Choose a programme")
        // The wizard is started for a result. The test builds the wizard from that intent and
        // later passes its result code back by hand.
        val started = shadowOf(home).nextStartedActivityForResult
        val wizard = Robolectric.buildActivity(ProgramWizardActivity::class.java, started.intent).setup().get()
        // how often, how long, the level, the goal: the club's programmes that match
        for (choice in listOf("ThreeTimes", "Min60", "Intermediate", "Sports", "Strength builder")) tap(wizard, choice)
        val program = wizard.findViewById<RecyclerView>(R.id.wizard_program)
        // Each poll measures the list and lays it out in a 1000 by 1000 box, so its rows are bound
        // as children before they are counted. The wait ends when exactly one programme matches.
        waitFor({ program.also { it.measure(0, 0); it.layout(0, 0, 1000, 1000) }.childCount }) { it == 1 }
        // The list's second text is the programme's subtitle: the level, a bullet, then the
        // frequency and session length chosen.
        assertEquals("Intermediate \u2022 ThreeTimes, Min60", AppLaunch.texts(program)[1])
        program.getChildAt(0).performClick()
        (waitFor({ ShadowDialog.getLatestDialog() as MaterialDialog? }) { it != null })!!.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog finishes the wizard. Waiting for that makes sure its result code
        // is set before the test reads it.
        waitFor { wizard.isFinishing }

        // Hands the wizard's result code to the home activity with no data, as if the wizard had
        // returned. The tab then shows the chosen programme.
        shadowOf(home).receiveResult(started.intent, shadowOf(wizard).resultCode, null)
        assertTrue("Strength builder" in texts(home) { "Strength builder" in it })
    }

    @Test
    fun theAspirationsGoalOffersTheProgrammesOfTheMembersAspirations() {
        member("aspiring@club.test")
        val home = openMyMovement()
        tap(home, "Choose a programme")
        val wizard = Robolectric.buildActivity(ProgramWizardActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        for (choice in listOf("TwoTimes", "Min45", "Beginner", "Aspirations")) tap(wizard, choice)
        val texts = texts(wizard) { "Programmes for you" in it }
        // The last two texts are the heading and the one programme offered for this member's
        // aspirations.
        assertEquals(listOf("Programmes for you", "More energy"), texts.takeLast(2))
    }

    @Test
    fun theCoachsMessagesAreShownInTheMembersConversationWithTheCoach() {
        // Marta, the club's coach, uses the app too
        val coachToken = postToStandIn("/Application/club/CreateEndUser",
            """{"email":"marta@riverside.test","password":"Secret2026ab","firstName":"Marta"}""")["token"].asString
        // The coach account is created before the member signs up. Its token, read from the
        // response's token field, lets the test post as the coach below.
        member("coached@club.test")
        val home = openMyMovement()
        // Tapping the coach's name starts the conversation screen. The same intent opens it twice:
        // before the message and after it.
        tap(home, "Marta Bianchi")
        val intent = shadowOf(home).nextStartedActivity
        val conversation = Robolectric.buildActivity(CoachConversationActivity::class.java, intent).setup().get()
        texts(conversation) { "No messages yet" in it }

        // Reads the conversation for the club's coach channel through MessengerService. single()
        // fails unless there is exactly one.
        val id = (MessengerService(context, VersionInfo).getConversations(MyMovement.COACH_CHANNEL, "fac-riverside", null)
            as ApiSuccessResponse).body.single().id
        postToStandIn("/v2/messages/Create", """{"token":"$coachToken","conversationId":"$id","text":"See you at six"}""")
        // The tab is selected again, and the test waits until it shows the unread count for the
        // coach's message.
        home.selectTab(HomeActivity.MY_MOVEMENT)
        texts(home) { "1 unread messages" in it }
        val again = Robolectric.buildActivity(CoachConversationActivity::class.java, intent).setup().get()
        val texts = texts(again) { "See you at six" in it }
        // The conversation's first two texts must be the coach's name, then the message.
        assertEquals(listOf("Marta Bianchi", "See you at six"), texts.take(2))
    }

    @Test
    fun aRunningChallengeIsShownWithItsStandingsAndATapOpensItsStandingsScreen() {
        member("challenger@club.test")
        val home = openMyMovement()
        val texts = texts(home) { "0 MOVEs" in it }
        // The running challenge shows the member's place, and the ended one carries the ended
        // mark.
        assertTrue(texts.toString(), texts.containsAll(listOf("Winter MOVEs · place 1", "challenger", "Summer MOVEs (ended)")))
        tap(home, "Winter MOVEs · place 1")
        assertEquals("Winter MOVEs", shadowOf(home).nextStartedActivity.getStringExtra(ChallengeStandingsIndividualActivity.EXTRA_CHALLENGE_NAME))

        // the sync writes the ended challenges the first load fetched again: each is kept (and shown) once
        runRequestedSync(AccountTokens.getLoggedAccount(context), "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
        // getChallengesWithin(null) lists the challenges the cache holds. A name found twice would
        // mean the sync stored a duplicate.
        val ended = ChallengeCache.getInstance(context).getChallengesWithin(null).map { it.name }
        assertEquals(ended.toString(), 1, ended.count { it == "Summer MOVEs" })

        // the account sync the tile asked for brings the member's challenges too
        ChallengeCache.getInstance(context).clearAll()
        // With the cache emptied, only this sync can refill it, so a challenge found first shows
        // the sync brought it.
        runRequestedSync(AccountTokens.getLoggedAccount(context), "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
        assertEquals("Winter MOVEs", ChallengeCache.getInstance(context).challenges.first()?.name)
    }

    /** The signed-in member joins the team challenge in the team, as ChallengeUserService.joinChallenge asks. */
    private fun joinTeam(teamId: String) {
        // Posts to the signed-in user's JoinChallenge path, with JSON built by
        // ChallengeTeamUserInput, for the team challenge in the given team.
        val userId = AccountTokens.getUserId(context, AccountTokens.getLoggedAccount(context))
        postToStandIn("/Challenges/User/$userId/JoinChallenge", ChallengeTeamUserInput().setToken(AccountTokens.accessToken(context))
            .setChallengeId("ch-team-moves").setChallengeTeamId(teamId).setFacilityId("fac-riverside").toJson())
    }

    /** A list's rows as their texts, the member's own (a coloured row) ending in "*", once it has [count] rows. */
    private fun rows(list: RecyclerView, count: Int) = waitFor({
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // The member's own row is recognised by a ColorDrawable background whose colour is
            // neither null nor transparent. Such rows get a trailing "*" after their texts.
            AppLaunch.texts(row) + listOfNotNull("*".takeIf { (row.background as? ColorDrawable)?.color.let { it != null && it != Color.TRANSPARENT } })
        }
    }) { it.size == count }

    @Test
    fun aTeamChallengeShowsItsTeamsByTheirMembersMovesTheMembersMarkedAndATeamsMembers() {
        // Each other member joins right after signing up, since joinTeam reads the logged account.
        // This gives 500 MOVEs in one team and 100 in the other.
        memberWithMoves("hill@club.test", "fac-riverside", 500)
        joinTeam("team-hill")
        memberWithMoves("river@club.test", "fac-riverside", 100)
        joinTeam("team-river")
        member("teamer@club.test")
        // This test starts on the Home tab, where the challenge row is tapped.
        val home = AppLaunch.run() as HomeActivity
        // the member joins from the challenge's standings, choosing a team among its teams
        tap(home, "Team MOVEs")
        val joining = Robolectric.buildActivity(ChallengeStandingsIndividualActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        tap(joining, "Join the challenge")
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The team names are the dialog list's items. The test clicks the index whose item equals
        // the wanted team.
        shadowOf(choice).performItemClick((0 until choice.adapter.count).first { choice.adapter.getItem(it) == "River Runners" })
        texts(joining) { "Leave the challenge" in it }
        // The sync brings the joined challenge into the cache before the tab is opened.
        runRequestedSync(AccountTokens.getLoggedAccount(context), "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
        home.window.decorView.findViewWithTag<Button>(HomeActivity.MY_MOVEMENT).performClick()

        // under the challenge's row its first two teams, the member's marked
        texts(home) { "River Runners" in it }
        // A depth-first search for the first TeamChallengeStandingsView in the tree.
        fun teamView(view: View): TeamChallengeStandingsView? = view as? TeamChallengeStandingsView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { teamView(group.getChildAt(it)) } }
        val view = teamView(home.window.decorView)!!
        // 500 MOVEs rank ahead of 100, and the member's own team is the marked one.
        assertEquals(listOf(listOf("1", "Hill Climbers", "500 MOVEs"), listOf("2", "River Runners", "100 MOVEs", "*")),
            rows(view.findViewById(R.id.recyclerView), 2))

        // the full standings: every team by its members' MOVEs
        view.findViewById<View>(R.id.standingsButton).performClick()
        val standings = Robolectric.buildActivity(ChallengeStandingsTeamActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val teams = standings.findViewById<RecyclerView>(R.id.recyclerView)
        // The third team has no members and shows 0 MOVEs.
        assertEquals(listOf(listOf("1", "Hill Climbers", "500 MOVEs"), listOf("2", "River Runners", "100 MOVEs", "*"), listOf("3", "Lake Lifters", "0 MOVEs")),
            rows(teams, 3))

        // a team's row: its members
        teams.getChildAt(1).performClick()
        val team = Robolectric.buildActivity(ChallengeTeamParticipantsActivityNew::class.java, shadowOf(standings).nextStartedActivity).setup().get()
        // Within that team, 100 MOVEs put the other member first, and the member with 0 is marked.
        assertEquals(listOf(listOf("1", "river", "100 MOVEs"), listOf("2", "teamer", "0 MOVEs", "*")), rows(team.findViewById(R.id.recyclerView), 2))
        // a team of one
        teams.getChildAt(0).performClick()
        val hill = Robolectric.buildActivity(ChallengeTeamParticipantsActivityNew::class.java, shadowOf(standings).nextStartedActivity).setup().get()
        // Row 0 is the team with a single member, and its count text uses the singular.
        assertEquals("1 participant", hill.findViewById<TextView>(R.id.screen_text).text.toString())
    }

    @Test
    fun aMemberJoinsASuggestedChallengeFromItsStandingsAndLeavesItAgain() {
        member("joiner@club.test")
        val home = AppLaunch.run() as HomeActivity
        // the Home tab's Challenges tile suggests River Cup, which members join
        tap(home, "River Cup")
        val standings = Robolectric.buildActivity(ChallengeStandingsIndividualActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        tap(standings, "Join the challenge")
        // the member takes part: their place in the standings, the challenge in My challenges with its place
        assertTrue(texts(standings) { "Leave the challenge" in it && "joiner" in it }.contains("You are taking part"))
        // Each change of participation is followed by a sync before the My movement tab is
        // checked.
        runRequestedSync(AccountTokens.getLoggedAccount(context), "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
        home.window.decorView.findViewWithTag<Button>(HomeActivity.MY_MOVEMENT).performClick()
        assertTrue("River Cup · place 1" in texts(home) { "River Cup · place 1" in it })

        // The standings screen built earlier is still alive, so the member leaves from there.
        tap(standings, "Leave the challenge")
        assertTrue(texts(standings) { "Join the challenge" in it }.containsAll(listOf("You are not taking part", "No participants yet")))
        runRequestedSync(AccountTokens.getLoggedAccount(context), "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
        val mine = texts(home) { "River Cup · place 1" !in it }
        // Only River Cup drops out of the member's challenges; the running Winter challenge stays.
        assertTrue(mine.toString(), "Winter MOVEs · place 1" in mine && "River Cup · place 1" !in mine)
    }

    @Test
    fun anEndedChallengesRowOpensItsResults() {
        member("finisher@club.test")
        val home = openMyMovement()
        tap(home, "Summer MOVEs (ended)")
        // An ended challenge's row starts RaceResultActivity, built here from that intent.
        val results = Robolectric.buildActivity(RaceResultActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the challenge's leaders: the club's one member, first
        assertTrue(texts(results) { "finisher" in it }.containsAll(listOf("1", "finisher")))
    }

    @Test
    fun addingAResultOpensTheActivityPicker() {
        member("adder@club.test")
        val home = openMyMovement()
        tap(home, "Add a result")
        // The tap opens an AddActivityDialog, whose activity row starts ActivitiesActivity for a
        // result.
        val sheet = ShadowDialog.getLatestDialog() as AddActivityDialog
        sheet.findViewById<View>(R.id.layoutActivity)!!.performClick()
        assertEquals(ActivitiesActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theToolbarIconOpensTheEquipmentScan() {
        member("scanner@club.test")
        val home = openMyMovement()
        // Robolectric clicks the menu item by its id. The scan is started through the application,
        // so the check reads the application's next started activity rather than the home's.
        shadowOf(home).clickMenuItem(R.id.mymovement_toolbar_scan)
        assertEquals(ScanActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAppointmentLeadsToItsServicesStaffBookingWhereAnotherSlotIsReserved() {
        member("appointment@club.test")
        // Tomorrow as BASIC_ISO_DATE digits, sent unquoted like the class bookings.
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        // booked at the desk: personal training with Marta tomorrow at nine
        standIn("/Core/Service/svc-pt/Book", """"staffId":"staff-marta","partitionDate":$day,"startHour":9,"startMinutes":0""")
        val home = openMyMovement()
        val texts = texts(home) { "Next appointments" in it && it.any { t -> t.startsWith("Personal training · ") } }
        tap(home, texts.single { it.startsWith("Personal training · ") })
        val booking = Robolectric.buildActivity(StaffBookingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Marta is taken at nine, Luca is not
        val slots = texts(booking) { shown -> shown.any { it.startsWith("Luca Verdi · ") } }
        // Slot texts start with the staff name and end with the time. The other staff member is
        // free at nine, while the coach, booked then, must have no nine o'clock slot.
        assertTrue(slots.toString(), slots.any { it.startsWith("Luca Verdi · ") && it.endsWith("09:00") })
        assertTrue(slots.none { it.startsWith("Marta Bianchi · ") && it.endsWith("09:00") })
        // Books the coach at 10:30, and the toast must say Booked.
        tap(booking, slots.first { it.startsWith("Marta Bianchi · ") && it.endsWith("10:30") })
        assertEquals("Booked", waitFor({ ShadowToast.getTextOfLatestToast() }) { it != null })
        // The home tab must then list two personal training appointments: the desk booking and the
        // new one.
        assertEquals(2, texts(home) { shown -> shown.count { it.startsWith("Personal training · ") } == 2 }
            .count { it.startsWith("Personal training · ") })
    }
}

/*
 * Checks the facility area of the home screen for a member of the club fac-riverside, with the
 * MemberAtClub rule in place. Most tests go through home(), which signs up, joins the facility and
 * clears the challenge permission flag before running the launcher, so it lands on the home
 * screen. The tests then wait with waitFor until given texts appear and tap views found by their
 * text. Results are read from the activity Robolectric records as started next, from the latest
 * dialog or from shared preferences.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cache.ChallengeCache
import app.support.VersionInfo
import app.user.remote.UserService
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity
import modules.MyMovementProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.memberWithMoves
import testsupport.waitFor
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class FacilityAreaTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /**
     * Holds the Robolectric application. JUnit builds a new test instance for each test, so each
     * test reads its own.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** A member of Riverside past the facility set-up: the launcher goes straight home. */
    private fun home(email: String): Activity {
        AppLaunch.signUp(email)
        // Joins the club directly through UserService with no extra fields, so the facility set-up
        // is already done when the launcher runs.
        UserService(context, VersionInfo).joinFacility("fac-riverside", emptyMap())
        // Clears ChallengeCache's permission-required flag before the launch.
        ChallengeCache.create(context).clearPermissionRequired()
        return AppLaunch.run()
    }

    /**
     * Waits until every given text shows in the decor view, and returns the texts seen at that
     * moment.
     */
    private fun Activity.waitForTexts(vararg texts: String) =
        waitFor({ AppLaunch.texts(window.decorView) }) { it.containsAll(texts.toList()) }

    /** The shown view with the text. */
    private fun View.withText(text: String): View? = when {
        // Only a shown TextView with exactly this text counts, so text in a hidden view is passed
        // over. The search is depth-first, returns the first match in child order, and gives null
        // when nothing matches.
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aMembersHomeShowsTheSelectedFacilitysTilesAndADismissedCardStaysAway() {
        val screen = AppLaunch.home("tiles@club.test").window.decorView

        // Waits for the profile tile's title, then checks its body text in the same list.
        val texts = waitFor({ AppLaunch.texts(screen) }) { "Complete your profile" in it }
        assertTrue(texts.containsAll(listOf("Complete your profile", "Add your height and weight to get precise results.")))
        // another facility's tile is not shown
        assertFalse("Welcome to Hillside" in texts)

        // the member taps once the home has loaded: its fetch of the member's recorded actions has ended
        waitFor { !UserStorage(context).mustUpdateUserFacilityActions("fac-riverside") }
        // The tap comes only after that wait. waitFor then returns the texts once the title is
        // gone, and the assertion checks that result.
        screen.findViewById<View>(R.id.info_action_dismiss).performClick()
        assertFalse("Complete your profile" in waitFor({ AppLaunch.texts(screen) }) { "Complete your profile" !in it })
    }

    @Test
    fun aSecondHomeScreenShowsTilesOfItsOwn() {
        // HomeActivity.reload on the first screen starts a new HomeActivity. The test builds the
        // second screen from the intent recorded as started next, then checks that both screens
        // still show the yoga tile.
        val first = home("twice@club.test")
        first.waitForTexts("Discover yoga")
        HomeActivity.reload(first)
        val second = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()

        assertTrue(second.waitForTexts("Discover yoga", "Today's workouts").contains("Discover yoga"))
        assertTrue("Discover yoga" in AppLaunch.texts(first.window.decorView))
    }

    @Test
    fun theProgrammeChallengeEquipmentAndLeaderboardTilesShowTheClubsData() {
        // Gives another member of the same club 500 MOVEs, so the leaderboard has a row above the
        // new member.
        memberWithMoves("bea@club.test", "fac-riverside", 500)
        val texts = home("data@club.test").waitForTexts("Getting started", "Winter MOVEs", "1/2", "bea: 500 MOVEs")

        // each tile's title over its rows: riverside's programme, its running challenges (the ended ones left out), its
        // machines free of all (two treadmills, one in use; one bike) and its members by the MOVEs in their logbooks
        fun tile(title: String, rows: Int) = texts.dropWhile { it != title }.take(rows + 1)
        // tile() takes the title plus the given number of texts after it, from the flat list of
        // texts. For example, tile("Programmes for you", 1) yields the title and the one text
        // after it. A title that is missing gives an empty list, and the assertion fails.
        assertEquals(listOf("Programmes for you", "Getting started"), tile("Programmes for you", 1))
        // Four texts follow the challenges title, and the fourth is the next tile's title, so this
        // also pins which tile comes next.
        assertEquals(listOf("Challenges at Riverside", "Winter MOVEs", "River Cup", "Team MOVEs", "Free machines"), tile("Challenges at Riverside", 4))
        // Free counts over totals: two treadmills with one in use give 1/2, and the single bike
        // gives 1/1.
        assertTrue(texts.containsAll(listOf("1/2", "1/1")))
        // Rows are ordered by MOVEs, 500 before 0. The names shown are the part of each email
        // before the @.
        assertEquals(listOf("MOVE leaderboard", "bea: 500 MOVEs", "data: 0 MOVEs"), tile("MOVE leaderboard", 2))
    }

    @Test
    fun theLeaderboardTileOpensTheLeaderboard() {
        val home = home("board@club.test")
        home.waitForTexts("board: 0 MOVEs")
        // withText finds the row's shown TextView. The !! fails the test if the text is not shown.
        home.window.decorView.withText("board: 0 MOVEs")!!.performClick()

        // Only the started component's class name is compared; extras are not checked here.
        assertEquals(LeaderboardActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aChallengeOfTheTileOpensItsStandings() {
        memberWithMoves("bea@club.test", "fac-riverside", 500)
        val home = home("standings@club.test")
        home.waitForTexts("Winter MOVEs")
        home.window.decorView.withText("Winter MOVEs")!!.performClick()

        val opened = shadowOf(home).nextStartedActivity
        // The challenge id travels as an intent extra, and the standings screen is then built from
        // that same intent.
        assertEquals("ch-winter-moves", opened.getStringExtra(ChallengeStandingsIndividualActivity.EXTRA_CHALLENGE_ID))
        val standings = Robolectric.buildActivity(ChallengeStandingsIndividualActivity::class.java, opened).setup().get()
        // the challenge's places (the member's own), that the member takes part with the club's other member and the
        // time left to the challenge's end
        val wanted = listOf("Winter MOVEs", "You are taking part", "standings", "0 MOVEs", "You and 1 other person are taking part", "Time left")
        val texts = standings.waitForTexts(*wanted.toTypedArray())
        assertTrue(texts.toString(), texts.containsAll(wanted))
        // Counts the seconds from now to the start of the end day the test expects, in the system
        // zone.
        val left = Duration.between(Instant.now(), LocalDate.of(2099, 12, 31).atStartOfDay(ZoneId.systemDefault()).toInstant()).seconds
        // The first text shaped like h:mm:ss is taken as the countdown. For example, 3:05:09 gives
        // 3*3600 + 5*60 + 9 = 11109 seconds.
        val (h, m, sec) = texts.first { it.matches(Regex("\\d+:\\d\\d:\\d\\d")) }.split(":").map(String::toLong)
        // A minute of slack covers the time between the screen computing the countdown and the
        // test computing its own.
        assertTrue(texts.toString(), abs(h * 3600 + m * 60 + sec - left) < 60)
    }

    @Test
    fun anInfoTileWhoseActionIsAWebAddressOpensIt() {
        val home = home("hours@club.test")
        home.waitForTexts("Opening hours")
        // the tile's row takes the tap
        generateSequence(home.window.decorView.withText("Opening hours")) { it.parent as? View }.first { it is RowInfoView }.performClick()

        // The tile's web address is handed to the system as an ACTION_VIEW intent, with the
        // address as its data.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/riverside/hours", opened.dataString)
    }

    @Test
    fun theAccessCodeIsShownAsAQrCodeForTheReader() {
        val home = home("door@club.test") as FragmentActivity
        // Calls the facility module directly instead of through a tap. The last argument is passed
        // as null.
        MyMovementProvider.getFacilityInterface(home).onThirdPartyAccessCodeClicked(home, "Entrance", "Hold it to the reader", null)

        val dialog = waitFor({ ShadowDialog.getLatestDialog() }) { it != null }!!
        assertTrue(AppLaunch.texts(dialog.window!!.decorView).containsAll(listOf("Entrance", "Hold it to the reader")))
        // Walks the dialog's view tree one level at a time: each step maps a level to its children
        // and stops when a level is empty. The first ImageView holding a BitmapDrawable is taken
        // as the code picture.
        val picture = generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ImageView>().first { it.drawable is BitmapDrawable }
        assertNotNull((picture.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun aLinkThatOpensHomeKeepsTheFacilityItNames() {
        AppLaunch.signUp("link@club.test")
        // Signs up only, with no home() and so no facility joined, then builds HomeActivity from a
        // link whose query names fac-hillside.
        val link = HomeActivity.createIntent(context).setData(Uri.parse("http://127.0.0.1/join?facilityId=fac-hillside"))
        Robolectric.buildActivity(HomeActivity::class.java, link).setup()

        // The activity must have stored the link's facility id under facility_id in the deep_link
        // preferences.
        assertEquals("fac-hillside", context.getSharedPreferences("deep_link", Context.MODE_PRIVATE).getString("facility_id", null))
    }
}

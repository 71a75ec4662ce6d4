/*
 * Binds TeamChallengeStandingsView to a running team challenge with three ranked teams, with the
 * user in the second. It then checks that only the top two teams are listed. It also checks that
 * tapping a team row starts ChallengeTeamParticipantsActivityNew with that team's id, and that the
 * standings button starts ChallengeStandingsTeamActivity.
 */
package com.solnotor.mywellness.challengenew.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsTeamActivity
import com.solnotor.mywellness.challengenew.ChallengeTeamParticipantsActivityNew
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppLaunch

@RunWith(RobolectricTestRunner::class)
class TeamChallengeStandingsViewTest {

    @Test
    fun theFirstTwoTeamsShowAndATeamOpensItsParticipants() {
        // isOnGoing together with an end date far in the future keeps the challenge running, which
        // the standings button at the end relies on.
        val challenge = Gson().fromJson("""{"id":"ch-teams","name":"Team MOVEs","isOnGoing":true,"endDate":"2099-12-31T00:00:00Z"}""", Challenge::class.java)
        // The TypeToken carries the generic list type, which Gson cannot recover from List's class
        // alone.
        val teams: List<ChallengeTeam> = Gson().fromJson("""[
            {"id":"t-red","name":"Red","position":1,"counterDisplayValue":"900 MOVEs","participants":4},
            {"id":"t-blue","name":"Blue","position":2,"counterDisplayValue":"700 MOVEs","participants":3},
            {"id":"t-green","name":"Green","position":3,"counterDisplayValue":"100 MOVEs","participants":2}]""",
            object : TypeToken<List<ChallengeTeam>>() {}.type)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = TeamChallengeStandingsView(host)
        host.setContentView(view)

        var loaded = false
        // "t-blue" marks the user's team, the one in second place.
        view.bind(challenge, "t-blue", teams, object : LoadCallback {
            override fun onLoaded() { loaded = true }
        })
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // Nothing is awaited before this check, because with the teams passed in, the callback has
        // already run inside bind.
        assertEquals(true, loaded)
        // Green, in third place, has no row.
        assertEquals(listOf(listOf("1", "Red", "900 MOVEs"), listOf("2", "Blue", "700 MOVEs")),
            (0 until list.childCount).map { AppLaunch.texts(list.getChildAt(it)) })
        // Child 0 is the Red row, so Red's id is the one expected in the extra.
        list.getChildAt(0).performClick()
        val team = shadowOf(host).nextStartedActivity
        assertEquals(ChallengeTeamParticipantsActivityNew::class.java.name, team.component!!.className)
        assertEquals("t-red", team.getStringExtra(ChallengeTeamParticipantsActivityNew.EXTRA_TEAM_ID))
        // a team member of a running challenge gets the standings button
        view.findViewById<View>(R.id.standingsButton).performClick()
        assertEquals(ChallengeStandingsTeamActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}

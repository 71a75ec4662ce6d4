/*
 * Declares what the My Movement home feature module must provide: toolbar icons and their click
 * handling, tiles as MyMovementFragment instances, and data for coaches, next classes, waiting
 * lists, services, tasks, training programs, unread messages, challenges and upcoming sections.
 * Each data getter returns LiveData wrapping a Resource, and most of them take a forceFetch flag
 * next to the Context. The interface extends ModuleLifecycle and redeclares onCreate without a
 * body, so each implementation joins the module lifecycle with its own onCreate.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.resource.Resource
import app.user.UserCoach
import calendar.CalendarSyncResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import module.ModuleLifecycle
import ui.mymovement.MyMovementFragment

/**
 * Keep tells code shrinking to retain this interface and its name rather than remove or rename it.
 */
@Keep
interface MyMovementInterface : ModuleLifecycle {
    companion object {
        /**
         * These are compile-time constants, so their values are copied into calling code when it
         * compiles, and callers must be rebuilt after a value changes.
         */
        const val NEXT_CLASSES = "nextClasses"
        const val TRAINING_PROGRAMS = "trainingPrograms"
        const val COACH = "coach"
        const val SPACE = "space"
        const val DIY = "diy"
        const val CHALLENGES = "challenges"
        const val ADD_RESULTS = "addResults"
    }

    data class UpcomingSection(val id: String, val name: String)

    fun getMyMovementToolbarIcon(): List<Pair<Int, Int>>
    fun onMyMovementToolbarIconClicked(id: Int)
    fun getMyMovementTiles(): LiveData<Resource<List<MyMovementFragment<*>>>>
    fun getMyMovementFragment(context: Context, tile: String): MyMovementFragment<*>
    fun loadMyMovementTiles(context: Context)
    fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserCoach>>>
    fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>>
    fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>>
    fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarSyncResult>>
    fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>>
    fun getTrainingPrograms(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<TrainingSummary>>

    /**
     * Overriding implementations cannot restate the null default for facilityId; callers going
     * through this interface may leave it out and get null.
     */
    fun getUnreadMessageCount(context: Context, channel: String, facilityId: String? = null): LiveData<Resource<List<UnreadMessage>>>
    fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeDetail>>>
    fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<Challenge2>>>
    fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<UpcomingSection>>>
    fun getUpcomingSectionFragment(section: UpcomingSection): Fragment
    fun getUpcomingSectionChanges(): List<String>
    fun onInfoFragmentClicked(activity: FragmentActivity, id: String)
    /**
     * Redeclared from ModuleLifecycle without a body, so every implementation must supply onCreate.
     */
    override fun onCreate(context: Context)
}

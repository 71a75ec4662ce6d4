package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.ChallengeCache
import app.login.service.LoginService
import app.resource.Resource
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.myprogress.features.measures.MyProgressActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Item
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsHelper
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import login.LoginDataStore
import prefs.FitnessSyncPreferences
import session.SessionManager

/**
 * The "Other" menu module that HomeActivity shows on its Other tab: the settings (the notification
 * switches, whose values SettingsActivity loads and sends through the user's params), the app
 * survey, the personal records, My progress, the health apps the steps are imported from, the
 * about entry and the logout. A row with children opens its level in SettingsActivity.
 */
class Other : OtherInterface {

    companion object {
        /** Holds the ids of the cards the user dismissed. */
        private const val DISMISSED_CARDS = "other_dismissed_cards"

        /** The health sources' entries, by the values FitnessSyncPreferences keeps. */
        private const val SHEALTH_SOURCE = "S Healtht"
        private const val GOOGLE_FIT_SOURCE = "Google Fit"
    }

    override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<Item>>> =
        MutableLiveData(Resource.success(getItems(activity)))

    private fun getItems(context: Context): MutableList<Item> = mutableListOf(
        Item(id = OtherInterface.SETTINGS, title = context.getString(R.string.other_settings), items = mutableListOf(
            Item(id = OtherInterface.NOTIFICATIONS, title = context.getString(R.string.other_notifications),
                items = getItemForNotificationsSettings(context).toMutableList()),
        )),
        Item(id = OtherInterface.MY_PROGRESS, title = context.getString(R.string.other_my_progress)),
        Item(id = OtherInterface.SAMSUNG_CONNECT, title = context.getString(R.string.other_health_apps), items = mutableListOf(
            healthSource(context, SHEALTH_SOURCE, R.string.other_samsung_health),
            healthSource(context, GOOGLE_FIT_SOURCE, R.string.other_google_fit),
        )),
        Item(id = OtherInterface.RECORDS, title = context.getString(R.string.records_title)),
        Item(id = OtherInterface.FEEDBACK, title = context.getString(R.string.other_feedback)),
        Item(id = OtherInterface.ABOUT, title = context.getString(R.string.other_about), items = mutableListOf(
            Item(id = OtherInterface.VERSION, title = context.getString(R.string.other_version), type = Type.TEXT),
        )),
        Item(id = OtherInterface.LOGOUT, title = context.getString(R.string.other_logout), type = Type.BUTTON),
    )

    /**
     * A switch per notification the server keeps for the user (notifications2.NotificationKeys),
     * push first, then email.
     */
    override fun getItemForNotificationsSettings(context: Context): List<Item> = listOf(
        Item(id = OtherInterface.PUSH, title = context.getString(R.string.other_push_title), type = Type.TITLE),
        switch(context, OtherInterface.PUSH_CLASSES, R.string.other_notification_classes),
        switch(context, OtherInterface.PUSH_APPOINTMENTS, R.string.other_notification_appointments),
        switch(context, OtherInterface.PUSH_COACH, R.string.other_notification_coach),
        switch(context, OtherInterface.PUSH_CHALLENGES, R.string.other_notification_challenges),
        switch(context, OtherInterface.PUSH_PERSONAL_RECORDS, R.string.other_notification_personal_records),
        Item(id = OtherInterface.EMAIL, title = context.getString(R.string.other_email_title), type = Type.TITLE),
        switch(context, OtherInterface.EMAIL_CLASSES, R.string.other_notification_classes),
        switch(context, OtherInterface.EMAIL_APPOINTMENTS, R.string.other_notification_appointments),
        switch(context, OtherInterface.EMAIL_COACH, R.string.other_notification_coach),
        switch(context, OtherInterface.EMAIL_CHALLENGES, R.string.other_notification_challenges),
        switch(context, OtherInterface.EMAIL_PERSONAL_RECORDS, R.string.other_notification_personal_records),
        switch(context, OtherInterface.EMAIL_WEEKLY, R.string.other_notification_weekly),
    )

    private fun switch(context: Context, id: String, title: Int) =
        Item(id = id, title = context.getString(title), type = Type.SWITCH)

    /** A health platform the steps are imported from; its id is the source's value, marked when chosen. */
    private fun healthSource(context: Context, source: String, title: Int) = Item(id = source, title = context.getString(title),
        content = if (FitnessSyncPreferences(context).getListPreference() == source) context.getString(R.string.other_health_on) else "")

    override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {
        when (id) {
            OtherInterface.LOGOUT -> return performLogout(activity)
            OtherInterface.FEEDBACK -> return activity.startActivity(UserRatingActivity.createIntent(activity))
            OtherInterface.RECORDS -> return activity.startActivity(RecordsActivity.createIntent(activity))
            OtherInterface.MY_PROGRESS -> return activity.startActivity(MyProgressActivity.createIntent(activity))
            SHEALTH_SOURCE, GOOGLE_FIT_SOURCE -> return connectHealthSource(activity, id)
        }
        // an entry with children opens its level; the others have nothing to open
        val item = findItem(getItems(activity), id) ?: return
        if (item.items.isNotEmpty()) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", id))
        }
    }

    /**
     * The source the integrations sync imports from (IntegrationsWorker), connected at once with the
     * screen: Samsung Health asks its permissions, Google Fit its own through the screen, whose result
     * the screen hands back to the helper (SettingsActivity.onActivityResult).
     */
    private fun connectHealthSource(activity: AppCompatActivity, source: String) {
        val helper = IntegrationsHelper(activity, activity, activity)
        (activity as? SettingsActivity)?.integrations = helper
        if (source == SHEALTH_SOURCE) {
            FitnessSyncPreferences(activity).setSHealthSource()
            helper.connectSHealth()
        } else {
            FitnessSyncPreferences(activity).setGoogleFitSource()
            helper.connectGoogleFit()
        }
        (activity as? SettingsActivity)?.reload()
    }

    private fun findItem(items: List<Item>, id: String): Item? {
        for (item in items) {
            if (item.id == id) return item
            findItem(item.items, id)?.let { return it }
        }
        return null
    }

    /**
     * Removes the signed-in account and forgets the user's session and stored data, then starts the
     * app again from the launcher, which opens sign-in.
     */
    override fun performLogout(activity: AppCompatActivity) {
        val context = activity.applicationContext
        val loginRepository = LoginRepository(context, LoginDataStore(context), LoginService(context))
        loginRepository.logout().observe(activity) { result ->
            if (result.status == Status.LOADING) return@observe
            ChallengeCache.getInstance(context).clearAll()
            SessionManager.clear(context, true)
            activity.startActivity(Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        }
    }

    override fun onCardDismiss(context: Context, view: View, id: String) {
        context.getSharedPreferences(DISMISSED_CARDS, Context.MODE_PRIVATE).edit().putBoolean(id, true).apply()
        view.visibility = View.GONE
    }

    override fun isCardDismiss(context: Context, id: String): Boolean =
        context.getSharedPreferences(DISMISSED_CARDS, Context.MODE_PRIVATE).getBoolean(id, false)

    /** The menu asks for no permission. */
    override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray?) {}
}

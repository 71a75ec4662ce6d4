package com.solnotor.mywellness.v2.features.home.other

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.account.AccountTokens
import app.cache.ChallengeCache
import app.extensions.openPrivacyPolicy
import app.extensions.openTermsAndConditions
import app.home2.HomeViewModel
import app.login.service.LoginService
import app.livedata.util.getDataOrNull
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.support.VersionInfo
import app.survey.SurveyService
import app.training.hr.HeartRateActivity
import barcode.ui.MembershipActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.myprogress.features.measures.MyProgressActivity
import com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreController
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.survey.SurveyActivity
import com.solnotor.mywellness.survey.model.SurveyConfig
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Item
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.Type
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsHelper
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginDataStore
import payments.ui.ProductsActivity
import payments.ui.paymentsRepository
import prefs.FitnessSyncPreferences
import session.SessionManager

/**
 * The "Other" menu module that HomeActivity shows on its Other tab: the settings (the notification
 * switches, whose values SettingsActivity loads and sends through the user's params), the app
 * survey, the member's clubs (a tap selects one), My progress, the health apps the steps are
 * imported from, the personal records, the about and legal entries and the logout. A row with
 * children opens its level in SettingsActivity.
 */
class Other : OtherInterface {

    companion object {
        /** Holds the ids of the cards the user dismissed. */
        private const val DISMISSED_CARDS = "other_dismissed_cards"

        /** The health sources' entries, by the values FitnessSyncPreferences keeps. */
        private const val SHEALTH_SOURCE = "S Healtht"
        private const val GOOGLE_FIT_SOURCE = "Google Fit"
    }

    /** The music store while it runs. */
    @Volatile
    private var musicStore: BluetoothAudioStoreController? = null

    /** The member's clubs, as last loaded (HomeViewModel.getFacilities; FacilityItem.name holds the id). */
    private var clubs: List<FacilityItem> = emptyList()

    /** Whether the selected club sells anything (PaymentsRepository.suspendCanShowPay), as last asked. */
    private var canShowPay = false

    /** The menu at once, with the clubs last loaded; again when the clubs have loaded and when the pay server answers. */
    override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<Item>>> {
        val menu = MediatorLiveData(Resource.success(getItems(activity)))
        menu.addSource(ViewModelProvider(activity)[HomeViewModel::class.java].getFacilities(activity)) { result ->
            if (result.status == Status.LOADING) return@addSource
            clubs = result.data.orEmpty()
            menu.value = Resource.success(getItems(activity))
        }
        menu.addSource(liveData(Dispatchers.IO) { emit(paymentsRepository(activity).suspendCanShowPay().getDataOrNull() == true) }) {
            canShowPay = it
            menu.value = Resource.success(getItems(activity))
        }
        return menu
    }

    private fun getItems(context: Context): MutableList<Item> = mutableListOf(
        Item(id = OtherInterface.SETTINGS, title = context.getString(R.string.other_settings), items = mutableListOf(
            Item(id = OtherInterface.NOTIFICATIONS, title = context.getString(R.string.other_notifications),
                items = getItemForNotificationsSettings(context).toMutableList()),
            Item(id = OtherInterface.MUSIC, title = context.getString(R.string.other_music),
                content = context.getString(if (musicStore != null) R.string.other_music_on else R.string.other_music_off)),
        )),
        Item(id = OtherInterface.MY_CLUBS, title = context.getString(R.string.other_my_clubs),
            items = clubs.mapTo(mutableListOf()) { Item(id = it.name, title = it.address) }),
        Item(id = OtherInterface.MY_PROGRESS, title = context.getString(R.string.other_my_progress)),
        Item(id = OtherInterface.SAMSUNG_CONNECT, title = context.getString(R.string.other_health_apps), items = mutableListOf(
            healthSource(context, SHEALTH_SOURCE, R.string.other_samsung_health),
            healthSource(context, GOOGLE_FIT_SOURCE, R.string.other_google_fit),
        )),
        Item(id = OtherInterface.RECORDS, title = context.getString(R.string.records_title)),
        Item(id = OtherInterface.MEMBERSHIP, title = context.getString(R.string.other_membership)),
        Item(id = OtherInterface.SUBSCRIPTIONS, title = context.getString(R.string.other_subscriptions)),
        Item(id = OtherInterface.CREDIT, title = context.getString(R.string.other_credit)),
        Item(id = OtherInterface.HEART_RATE, title = context.getString(R.string.other_heart_rate)),
        Item(id = OtherInterface.FEEDBACK, title = context.getString(R.string.other_feedback)),
        Item(id = OtherInterface.ABOUT, title = context.getString(R.string.other_about), items = mutableListOf(
            Item(id = OtherInterface.VERSION, title = context.getString(R.string.other_version), type = Type.TEXT),
        )),
        Item(id = OtherInterface.LEGAL, title = context.getString(R.string.other_legal), items = mutableListOf(
            Item(id = OtherInterface.PRIVACY_POLICY, title = context.getString(R.string.other_privacy_policy)),
            Item(id = OtherInterface.TERMS, title = context.getString(R.string.other_terms)),
        )),
        Item(id = OtherInterface.LOGOUT, title = context.getString(R.string.other_logout), type = Type.BUTTON),
    ).apply {
        // the payment entries only where the club sells
        if (!canShowPay) removeAll { it.id in listOf(OtherInterface.MEMBERSHIP, OtherInterface.SUBSCRIPTIONS, OtherInterface.CREDIT) }
    }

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
            OtherInterface.MEMBERSHIP -> return activity.startActivity(MembershipActivity.createIntent(activity))
            OtherInterface.SUBSCRIPTIONS -> return activity.startActivity(ProductsActivity.createIntent(activity, false))
            OtherInterface.CREDIT -> return activity.startActivity(ProductsActivity.createIntent(activity, true))
            OtherInterface.HEART_RATE -> return activity.startActivity(HeartRateActivity.createIntent(activity))
            OtherInterface.MUSIC -> return switchMusicStore(activity)
            OtherInterface.PRIVACY_POLICY -> return activity.openPrivacyPolicy()
            OtherInterface.TERMS -> return activity.openTermsAndConditions(null)
            OtherInterface.MY_PROGRESS -> return activity.startActivity(MyProgressActivity.createIntent(activity))
            SHEALTH_SOURCE, GOOGLE_FIT_SOURCE -> return connectHealthSource(activity, id)
        }
        if (clubs.any { it.name == id }) return selectClub(activity, id)
        // an entry with children opens its level; the others have nothing to open
        val item = findItem(getItems(activity), id) ?: return
        if (item.items.isNotEmpty()) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", id))
        }
    }

    /**
     * Starts the Bluetooth music store, which serves the phone's songs to a gym console, or stops
     * the running one; the store stops too when its console goes away.
     */
    private fun switchMusicStore(activity: AppCompatActivity) {
        val running = musicStore
        musicStore = null
        if (running != null) {
            running.stop()
        } else {
            lateinit var store: BluetoothAudioStoreController
            store = BluetoothAudioStoreController(activity.applicationContext) {
                if (musicStore === store) {
                    musicStore = null
                    store.stop()
                }
            }
            if (store.start()) musicStore = store
        }
        Toast.makeText(activity, activity.getString(R.string.other_music) + ": " + activity.getString(
            if (musicStore != null) R.string.other_music_on else R.string.other_music_off), Toast.LENGTH_SHORT).show()
        (activity as? SettingsActivity)?.reload()
    }

    /**
     * The source the integrations sync imports from (IntegrationsWorker), connected at once with the
     * screen: Samsung Health asks its permissions, Google Fit its own through the screen, whose result
     * the screen hands back to the helper (SettingsActivity.onActivityResult). The source is kept once
     * the helper reports it connected.
     */
    private fun connectHealthSource(activity: AppCompatActivity, source: String) {
        val helper = IntegrationsHelper(activity, activity, activity)
        (activity as? SettingsActivity)?.integrations = helper
        if (source == SHEALTH_SOURCE) {
            helper.connectSHealth { FitnessSyncPreferences(activity).setSHealthSource(); (activity as? SettingsActivity)?.reload() }
        } else {
            helper.connectGoogleFit { FitnessSyncPreferences(activity).setGoogleFitSource(); (activity as? SettingsActivity)?.reload() }
        }
    }

    private fun findItem(items: List<Item>, id: String): Item? {
        for (item in items) {
            if (item.id == id) return item
            findItem(item.items, id)?.let { return it }
        }
        return null
    }

    /**
     * Selects the club (MyWellnessUserRepository.changeFacility) and starts Home again on it, with
     * the survey that the club prescribes to the member, if any, over it.
     */
    private fun selectClub(activity: AppCompatActivity, facilityId: String) {
        val context = activity.applicationContext
        ViewModelProvider(activity)[HomeViewModel::class.java].getFacilityStatus(activity, facilityId).observe(activity) { selected ->
            if (selected.status != Status.SUCCESS) return@observe
            liveData(Dispatchers.IO) { emit(SurveyService(context, VersionInfo).hasPrescribedSurvey(facilityId)) }.observe(activity) { survey ->
                HomeActivity.reload(activity)
                val prescribed = (survey as? ApiSuccessResponse)?.body?.takeIf { it.hasPrescribedSurvey } ?: return@observe
                val account = AccountTokens.getAccount(context)
                activity.startActivity(SurveyActivity.createIntent(activity, SurveyConfig(prescribed.templateId,
                    AccountTokens.getUserId(context, account), AccountTokens.getToken(context, account))))
            }
        }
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
            activity.lifecycleScope.launch {
                // the selected club too, which the splash would put back for the next member
                withContext(Dispatchers.IO) { FacilityStorage(context).clear() }
                activity.startActivity(Intent(activity, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                activity.finish()
            }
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

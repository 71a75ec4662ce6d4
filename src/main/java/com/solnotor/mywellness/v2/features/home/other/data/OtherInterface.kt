/*
 * Declares what a module must provide for the "other" menu. It supplies an observable list of
 * items and handles item clicks, logout, card dismissal and permission results. It also supplies
 * items for the notification settings. It extends the lifecycle interface imported as
 * Initializable and gives onCreate an empty default. Item forms a tree through its own items list,
 * and Type labels each entry's kind.
 */
package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import module.ModuleLifecycle as Initializable
import app.resource.Resource

interface OtherInterface : Initializable {

    /**
     * The list comes as LiveData of Resource, so callers observe it over time instead of receiving
     * it directly; the list inside is mutable.
     */
    fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<Item>>>
    fun onOtherItemClicked(activity: AppCompatActivity, id: String)
    fun performLogout(activity: AppCompatActivity)

    fun getItemForNotificationsSettings(context: Context): List<Item>

    fun onCardDismiss(context: Context, view: View, id: String)
    /**
     * Works with onCardDismiss: both take the same id, and this one reports whether that card
     * counts as dismissed.
     */
    fun isCardDismiss(context: Context, id: String): Boolean

    /**
     * grantResults is nullable here, so implementations must handle a null array as well as an
     * empty one.
     */
    fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray?)

    /**
     * With the defaults, Item(id = "about", title = "About") has icon 0, empty content and action,
     * type ITEM and no children.
     */
    data class Item(
        val id: String,
        val icon: Int = 0,
        val title: String,
        val content: String = "",
        val action: String = "",
        val type: Type = Type.ITEM,
        val items: MutableList<Item> = mutableListOf(),
    )

    enum class Type {
        ITEM, BUTTON, IMAGE, SWITCH, TITLE, TEXT, CARD, CARD_FULL
    }

    /**
     * The empty default means implementers do not have to override onCreate.
     */
    override fun onCreate(context: Context) {}

    // Identifiers of the menu entries and keys of the notification preferences
    companion object {
        const val SUBSCRIPTIONS = "subscriptions"

        const val MEMBERSHIP = "membership"
        const val FEEDBACK = "feedback"
        const val COMPLAINTS = "complaints"

        const val MY_CLUBS = "myClubs"

        const val LEGAL = "legal"
        const val TERMS = "terms"
        const val SALES_CONDITIONS = "salesConditions"
        const val CANCELLATION_POLICY = "cancellationPolicy"
        const val PRIVACY_POLICY = "privacyPolicy"
        const val PRIVACY_SHORTCUT = "privacy_shortcut"
        const val THIRD_PARTIES = "thirdPartiBes"
        const val CREDIT = "credit"

        const val RECORDS = "records"
        const val MY_PROGRESS = "myProgress"

        const val ABOUT = "about"
        const val VERSION = "version"
        const val FAQ = "faq"

        const val SETTINGS = "settings"
        const val PUSH = "push"

        const val NOTIFICATIONS = "notificationsSettings"
        const val EMAIL = "email"

        const val LOGOUT = "logout"

        const val LOCATION = "location"
        const val EMAIL_WEEKLY = "mwc_weekly_notification_email"

        const val CALENDAR = "calendar"

        const val HEART_RATE = "heartRate"
        const val SAMSUNG_CONNECT = "samsungConnect"
        const val MUSIC = "music"
        const val OUTDOOR = "outdoor"

        /**
         * Preference keys come in push and email pairs for each topic; only this key has no email
         * counterpart.
         */
        const val PUSH_MY_PROGRESS_FTP = "mwc_disable_smart_ftp"
        const val PUSH_PERSONAL_RECORDS = "mwc_pushnotification_personalrecord"
        const val EMAIL_PERSONAL_RECORDS = "mwc_emailnotification_personalrecord"

        const val PUSH_APPOINTMENTS = "mwc_pushnotification_appointment"
        const val EMAIL_APPOINTMENTS = "mwc_emailnotification_appointment"

        const val PUSH_CLASSES = "mwc_pushnotification_classes"
        const val EMAIL_CLASSES = "mwc_emailnotification_classes"

        const val PUSH_COACH = "mwc_pushnotification_coaches"
        const val EMAIL_COACH = "mwc_emailnotification_coaches"

        const val PUSH_CHALLENGES = "mwc_pushnotification_challenges"
        const val EMAIL_CHALLENGES = "mwc_emailnotification_challenges"
    }
}

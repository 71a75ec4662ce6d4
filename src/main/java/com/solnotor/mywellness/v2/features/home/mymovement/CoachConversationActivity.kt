/*
 * Opens or finds the member's conversation with the coach named in the intent, then shows its
 * messages page by page as plain text rows. onCreate creates the conversation and loads the first
 * page; each later page comes from a tap on the "earlier" row. loadPage adds each page in front of
 * the messages list, and show rebuilds every row from that list and total. The loading flag keeps
 * page requests from overlapping.
 */
package com.solnotor.mywellness.v2.features.home.mymovement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.account.AccountTokens
import app.facility.FacilitySession
import app.messenger2.MessengerService
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.ui.base.BaseActivity
import app.user.UserCoach
import chat.grouping.MessageGrouper
import chat.items.DateItem
import chat.items.OwnDateItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Message as ApiMessage
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The member's conversation with a coach on the messenger (MessengerService): started, or found
 * again, with the coach, then its messages a page at a time, oldest first, grouped by author and
 * time (MessageGrouper); a row under them loads the page before.
 */
class CoachConversationActivity : BaseActivity() {

    companion object {
        private const val EXTRA_USER_ID = "coach_user_id"
        private const val EXTRA_FIRST_NAME = "coach_first_name"
        private const val EXTRA_LAST_NAME = "coach_last_name"
        /**
         * The number of messages asked for in each page request.
         */
        private const val PAGE = 20
        /** Messages of one author sent within this many minutes of each other form one group. */
        private const val GROUP_MINUTES = 5

        fun createIntent(context: Context, coach: UserCoach): Intent =
            Intent(context, CoachConversationActivity::class.java)
                .putExtra(EXTRA_USER_ID, coach.userId)
                .putExtra(EXTRA_FIRST_NAME, coach.firstName)
                .putExtra(EXTRA_LAST_NAME, coach.lastName)
    }

    private val service by lazy { MessengerService(applicationContext, VersionInfo) }
    private lateinit var messagesView: LinearLayout
    /**
     * Stays null when createConversation fails, and loadPage then does nothing, so the screen
     * stays empty.
     */
    private var conversationId: String? = null
    /** The messages loaded so far, oldest first, and how many the conversation holds. */
    private val messages = ArrayList<Message>()
    /**
     * The server's message count from the last page received; show compares it with the loaded
     * count.
     */
    private var total = 0
    /**
     * Blocks a second request while one is in flight, for example from repeated taps on the
     * earlier row.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_conversation)
        messagesView = findViewById(R.id.conversation_messages)
        val firstName = intent.getStringExtra(EXTRA_FIRST_NAME).orEmpty()
        val lastName = intent.getStringExtra(EXTRA_LAST_NAME).orEmpty()
        // Trimmed, so a coach with no last name shows just the first name.
        findViewById<TextView>(R.id.conversation_title).text = "$firstName $lastName".trim()
        lifecycleScope.launch {
            val started = withContext(Dispatchers.IO) {
                // The coach's user id is the only receiver; a missing extra becomes an empty
                // string.
                service.createConversation(MyMovement.COACH_CHANNEL, FacilitySession.SELECTED_FACILITY_ID, firstName, lastName,
                    receiverId = listOf(intent.getStringExtra(EXTRA_USER_ID).orEmpty()))
            }
            // The id of the first conversation returned; any other response leaves it null.
            conversationId = (started as? ApiSuccessResponse)?.body?.firstOrNull()?.id
            loadPage()
        }
    }

    /** The page of messages before those loaded (the server counts from the newest). */
    private fun loadPage() {
        val id = conversationId ?: return
        if (loading) return
        loading = true
        lifecycleScope.launch {
            // The range starts at the number already loaded, so with 20 loaded it asks for 20 to
            // 40, the next older page.
            val page = withContext(Dispatchers.IO) { service.getMessagesPage(id, messages.size, messages.size + PAGE) }
            // Cleared before the result is checked, so a failed page can be asked for again.
            loading = false
            if (page is ApiSuccessResponse) {
                total = page.body.totalCount
                // The page is reversed to oldest first and put in front of what is loaded, keeping
                // the whole list oldest first.
                messages.addAll(0, page.body.items.reversed().map { it.toMessage(id) })
                show()
            }
        }
    }

    private fun ApiMessage.toMessage(conversationId: String) = Message().also {
        it.id = id
        it.text = text
        it.sentOn = sentOn
        it.author = author
        // The read-by list is copied into a new mutable list.
        it.readBy = readBy.toMutableList()
        it.conversationId = conversationId
    }

    private fun show() {
        // Everything is rebuilt on each call from messages and total.
        messagesView.removeAllViews()
        // Shown while fewer messages are loaded than the server holds; with 40 of 45 loaded, a tap
        // asks for 40 to 60.
        if (messages.size < total) row(getString(R.string.conversation_earlier)).setOnClickListener { loadPage() }
        // The logged user's id lets MessageGrouper tell the member's own messages apart.
        val userId = AccountTokens.getUserId(this, AccountTokens.getLoggedAccount(this)).orEmpty()
        val time = SimpleDateFormat("d MMM HH:mm", Locale.getDefault())
        for (item in MessageGrouper(userId, GROUP_MINUTES).groupMessages(messages)) {
            val message = item.getMessage()
            // Date items show their message's send time, or an empty row when it has none; any
            // other item shows the message text.
            if (item is DateItem || item is OwnDateItem) row(message.sentOn?.let { time.format(it) }.orEmpty())
            else row(message.text)
        }
        // Only reached after a successful page, so an empty conversation still gets this row.
        if (messages.isEmpty()) row(getString(R.string.conversation_empty))
    }

    /**
     * Returns the new row, so show can attach a click to it.
     */
    private fun row(text: String): TextView = TextView(this).also {
        it.text = text
        messagesView.addView(it)
    }
}

/*
 * Resolves the topic once in onCreate from the intent extra. Each tap on send trims the text and
 * passes it to UserRepository with the selected facility. The returned LiveData then drives the
 * screen: the send button stays disabled while a request is pending, an error enables it again,
 * and success ends the activity.
 */
package com.solnotor.mywellness.v2.features.user.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.facility.FacilitySession
import app.support.VersionInfo
import app.ui.base.BaseActivity
import app.user.remote.UserService
import app.user2.UserRepository
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic

/**
 * The written feedback on one topic (the extra "feedbackId", a UserFeedbackTopic key): sent as the
 * user's feedback, then the screen closes with RESULT_OK.
 */
class UserFeedbackActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FEEDBACK_ID = "feedbackId"

        fun createIntent(context: Context, feedbackId: String): Intent =
            Intent(context, UserFeedbackActivity::class.java).putExtra(EXTRA_FEEDBACK_ID, feedbackId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_feedback)
        val key = intent.getStringExtra(EXTRA_FEEDBACK_ID)
        // A missing extra or a key no UserFeedbackTopic has falls back to Other instead of
        // failing.
        val topic = UserFeedbackTopic.values().firstOrNull { it.key == key } ?: UserFeedbackTopic.Other
        val text = findViewById<EditText>(R.id.feedbackText)
        val send = findViewById<Button>(R.id.sendButton)
        val repository = UserRepository(this, UserStorage(this), UserService(this, VersionInfo))
        send.setOnClickListener {
            val feedback = text.text.toString().trim()
            // Text that is only spaces trims to "" and sends nothing.
            if (feedback.isEmpty()) return@setOnClickListener
            // Disabled before the request so repeated taps cannot send the same text again while
            // it is pending.
            send.isEnabled = false
            // The rating and the other optional values are null because this is written feedback
            // only; LOADING and any other status fall to the empty branch.
            repository.sendUserFeedback(FacilitySession.SELECTED_FACILITY_ID, feedback, topic, null, null, null, null,
                FeedbackTypes._Undefined).observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        setResult(RESULT_OK)
                        finish()
                    }
                    Status.ERROR -> {
                        // Enabled again so the user can retry with the text still in the field.
                        send.isEnabled = true
                        showToastResource(R.string.user_feedback_not_sent)
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Lets the signed-in user decide, one card at a time, which other user accounts to merge into
 * theirs. onCreate loads the mergeable accounts through the view model and turns each one into a
 * card. Every accept or reject records a decision keyed by user id, redraws the card and either
 * shows the next card after a delay or, once all are decided, enables the confirm button. onSubmit
 * sends the ids and decisions in the same order and finishes with RESULT_OK on success; after a
 * failure the screen stays open with controls enabled again.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount

import android.accounts.Account
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.account.AccountTokens

import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData

import app.resource.ResourceObserver

import res.Drawables
import res.Strings
import res.Styles

import swipe.CardSwipeActivity

import viewmodel.MergeAccountViewModel

import java.text.SimpleDateFormat
import java.util.Locale

class MergeAccountActivity : CardSwipeActivity() {

    private interface ConfirmListener {
        fun onConfirm()
    }

    companion object {

        fun start(activity: Activity, requestCode: Int?) {
            val intent = Intent(activity, MergeAccountActivity::class.java)
            // A null request code falls back to 412, so the caller must match on that value.
            activity.startActivityForResult(intent, requestCode ?: 412)
        }
    }

    private val retryTask: Runnable = Runnable {
        showNextCard()
    }

    private lateinit var mViewModel: MergeAccountViewModel
    private lateinit var account: Account
    private lateinit var userId: String
    /**
     * Insertion order follows the card order, so the keys and decisions built in onSubmit stay
     * aligned. A null value means the card is still undecided.
     */
    private var selections = LinkedHashMap<String, Boolean?>()
    /**
     * Goes up only when an id moves from null to decided. Accepting A, then rejecting A, then
     * accepting B leaves it at 2, so with three cards the next card is still shown.
     */
    private var selectedCount = 0

    private fun convertToCard(user: MergeableAccount) = CardData()
        .withId(user.userId)
        .withPicture(user.pictureUrl)
        .withBackgroundColor(Color.parseColor("#f3f3f3"))
        .withName("${user.firstName} ${user.lastName}")
        .withSubtitle(user.subtitle)
        .withDetails(user.details)
        .withLastAccess(getString(Strings.mergeLastAccess, SimpleDateFormat("MMMM dd',' yyyy 'at' hh:mm a", Locale.getDefault()).format(user.lastAccess)))
        .withPositiveButtonText(getString(Strings.mergePositiveButton))
        .withNegativeButtonText(getString(Strings.mergeNegativeButton))
        .withPositiveButtonVisible(true)
        .withNegativeButtonVisible(true)

    private fun waitForNextCard() {
        if (selectedCount < selections.size) {
            // Not every card has been decided yet: show the next one after a short delay.
            window.decorView.postDelayed(retryTask, 400)
            return
        }
        // Reached once every id has a decision, which is the only point where confirm is enabled
        // here.
        setConfirmEnabled(true)
    }

    private fun buildCardList(data: List<MergeableAccount>) {
        val cards = mutableListOf<CardData>()
        // Every id starts as undecided. Duplicate user ids share one entry, so there can be more
        // cards than selections.
        selections = linkedMapOf()
        data.forEach {
            cards.add(convertToCard(it))
            selections[it.userId] = null
        }
        setCards(cards)
    }

    private fun bindTitles() {
        binding.titleText.text = getString(Strings.mergeTitle)
        binding.messageText.text = getString(Strings.mergeSummary)
    }

    private fun showMessageDialog(
        title: String,
        message: String,
        listener: ConfirmListener?
    ) {
        AlertDialog.Builder(this, Styles.dialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(getString(Strings.ok)) { _, _ -> listener?.onConfirm() }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onSubmit() {
        // Confirm and swipe stay disabled until the request answers, so the decisions cannot be
        // sent twice.
        setConfirmEnabled(false)
        setSwipeEnabled(false)

        val decision = mutableListOf<Boolean>()
        val keys = mutableListOf<String>()
        selections.forEach {
            // Any card left undecided is sent as a rejection.
            decision.add(it.value ?: false)
            keys.add(it.key)
        }

        mViewModel
            .mergeAccounts(this, account, userId, keys, decision)
            .observe(this, object : ResourceObserver<Boolean>() {
                override fun failure(data: Boolean?, message: String) {
                    setConfirmEnabled(true)
                    setSwipeEnabled(true)
                    setResult(Activity.RESULT_CANCELED)
                    // A blank server message is replaced with the generic error text.
                    showMessageDialog(getString(Strings.errorTitle), message.ifBlank { getString(Strings.errorMessage) }, null)
                }

                override fun onSuccess(data: Boolean) {
                    setConfirmEnabled(true)
                    setSwipeEnabled(true)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

            })
    }

    override fun onAllCardsReviewed() {
        // Puts back the title and summary text once the card stack has been reviewed.
        bindTitles()
    }

    override fun onNegativeClick(cardData: CardData) {
        if (selections[cardData.id] == null) {
            selectedCount++
        }
        selections[cardData.id] = false

        // Copies the card, shows the reject icon with blank text in place of the reject label, and
        // restores the accept label with no icon.
        val decoration = CardData(cardData)
            .withPositiveButtonText(getString(Strings.mergePositiveButton))
            .withPositiveButtonIconResource(0)
            .withNegativeButtonText(" ")
            .withNegativeButtonIconResource(Drawables.mergeNegativeIcon)
        updateCard(decoration)

        waitForNextCard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupLayout runs before the binding views are touched below.
        setupLayout()

        account = AccountTokens.getAccount(this)
        userId = AccountTokens.getUserId(this, account)
        binding.titleText.text = getString(Strings.mergeTitle)
        binding.subtitleText.text = getString(Strings.mergeDescription, account.name)

        mViewModel = ViewModelProvider(this).get(MergeAccountViewModel::class.java)
        mViewModel
            .getMergeableAccounts(this, account, userId)
            .observe(this, object : ResourceObserver<List<MergeableAccount>>() {
                override fun failure(data: List<MergeableAccount>?, message: String) {
                    // The generic message is shown whatever message the observer receives.
                    showMessageDialog(getString(Strings.errorTitle), getString(Strings.errorMessage), null)
                }

                override fun onSuccess(data: List<MergeableAccount>) {
                    if (data.isEmpty()) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                    setConfirmEnabled(false)
                    buildCardList(data)
                }
            })
    }

    override fun onPositiveClick(cardData: CardData) {
        if (selections[cardData.id] == null) {
            selectedCount++
        }
        selections[cardData.id] = true

        // The reverse of onNegativeClick: the accept label becomes an icon and the reject label
        // comes back without an icon.
        val decoration = CardData(cardData)
            .withPositiveButtonText(" ")
            .withPositiveButtonIconResource(Drawables.mergePositiveIcon)
            .withNegativeButtonText(getString(Strings.mergeNegativeButton))
            .withNegativeButtonIconResource(0)
        updateCard(decoration)

        waitForNextCard()
    }
}

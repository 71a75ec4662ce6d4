/*
 * Shows one coach as a FastAdapter list row and pairs the UserCoach with the user's conversation
 * with that coach, if there is one. createList matches each coach to a conversation and builds
 * every row through create, which gives the row a stable identifier. On every bind, the view
 * holder first clears the message texts and hides the unread badge and right-side panel. It fills
 * them in again only when the conversation has a last message, so a recycled row never keeps
 * another coach's data.
 */
package app.coach

import android.view.View
import android.widget.LinearLayout
import app.extensions.ImageLoader
import app.prefs.ViewUtils
import app.user.UserCoach
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.features.shared.widget.CircleValueView
import messenger.model.Conversation as Conversation2

/**
 * conversation is mutable, and bindView reads it on every bind, so a new value appears once the
 * row is bound again.
 */
class CoachItem(val userCoach: UserCoach, var conversation: Conversation2?, val userId: String) :
    AbstractItem<CoachItem, CoachItem.CoachViewHolder>() {
    class CoachViewHolder(view: View) : FastAdapter.ViewHolder<CoachItem>(view) {
        private val coachImage: CircleImageView = itemView.findViewById(R.id.coach_image)
        private val nameText: MyWellnessTextView = itemView.findViewById(R.id.coach_name)
        private val facilityText: MyWellnessTextView = itemView.findViewById(R.id.coach_facility)
        private val lastMessageText: MyWellnessTextView =
            itemView.findViewById(R.id.coach_last_message)
        private val lastMessageHourText: MyWellnessTextView =
            itemView.findViewById(R.id.coach_last_message_hour)
        private val rightInfoLayout: LinearLayout = itemView.findViewById(R.id.coach_right_info)
        private val unreadCountView: CircleValueView =
            itemView.findViewById(R.id.coach_unread_message_count)

        override fun bindView(item: CoachItem, payloads: List<Any>) {
            val coach = item.userCoach
            val conversation = item.conversation

            // These are reset because holders are reused between rows; without the reset, a coach
            // with no last message would show the previous row's text and hour.
            lastMessageText.text = ""
            lastMessageHourText.text = ""

            ViewUtils.hide(unreadCountView)
            ViewUtils.hide(rightInfoLayout)

            if (conversation != null) {
                val lastMessage = conversation.lastMessage
                if (lastMessage != null) {
                    // The bare text is used when the message has no author. Otherwise the text is
                    // prefixed with the localized "you" label if the author is the current user,
                    // or with the author's first name, giving "<firstName>: <text>".
                    var lastMessageAuthor: String? = lastMessage.text
                    lastMessage.author?.let { author ->
                        lastMessageAuthor = if (author.id == item.userId)
                            "${itemView.context.getString(R.string.common_you)}: ${lastMessage.text}"
                        else
                            "${author.firstName}: ${lastMessage.text}"
                    }
                    lastMessageText.text = lastMessageAuthor
                    //Now we display the hour
                    lastMessage.sentOn?.let {
                        // Uses the device's time format, which follows its 12- or 24-hour setting;
                        // the hour stays blank when sentOn is null.
                        lastMessageHourText.text =
                            android.text.format.DateFormat.getTimeFormat(itemView.context).format(it)
                    }

                    //Now update the message count
                    if (conversation.unreadMessageCount > 0) {
                        // The badge appears only for a count above zero; zero or a negative count
                        // leaves it hidden.
                        unreadCountView.value = conversation.unreadMessageCount
                        ViewUtils.show(unreadCountView)
                    }

                    //Show the right info
                    ViewUtils.show(rightInfoLayout)
                }
            }

            nameText.text = "${coach.firstName} ${coach.lastName}"

            // A coach with no facility shows an empty facility line instead of "null".
            facilityText.text = coach.facilityItem?.name ?: ""

            //Show image
            if (coach.pictureUrl.isBlank()) {
                // A blank URL, whether empty or only whitespace, falls back to the default profile
                // drawable.
                ImageLoader.loadDrawable(coachImage, R.drawable.ic_profile)
            } else {
                ImageLoader.loadUrl(coachImage, coach.pictureUrl)
            }
        }

        override fun unbindView(item: CoachItem) {

        }
    }

    override fun getType() = R.id.fastadapter_coachitem_id

    override fun getLayoutRes() = R.layout.item_coach

    override fun getViewHolder(view: View): CoachViewHolder = CoachViewHolder(view)

    companion object {
        fun create(data: UserCoach, conversation: Conversation2?, userId: String): CoachItem {
            // The identifier comes from the hash of the coach's userId, so the same coach keeps
            // the same id when the list is rebuilt.
            return CoachItem(data, conversation, userId).withIdentifier(data.userId.hashCode().toLong())
        }

        fun createList(list: List<UserCoach>, conversations: List<Conversation2>, userId: String): List<CoachItem> {
            val items = mutableListOf<CoachItem>()

            list.forEach { coach ->
                var conversation: Conversation2? = null
                if (conversations.isNotEmpty()) {
                    // The labeled run lets return@loop end forEach at the first match, so when
                    // several conversations match, the earliest one in the list wins. A coach with
                    // no match gets a null conversation.
                    run loop@{
                        conversations.forEach {
                            if (it.isAssignedCoach(coach, userId)) {
                                conversation = it
                                return@loop
                            }
                        }
                    }
                }
                items.add(create(coach, conversation, userId))
            }

            return items
        }
    }
}

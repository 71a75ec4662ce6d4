/*
 * Gets the notifications through the view model, copies each successful result into a local list,
 * and rebuilds every row from that list whenever it changes. A tap or a Delete sends the change to
 * the view model and also applies it to the local list at once, so the screen updates without
 * waiting for a new load.
 */
package notifications

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.model.NotificationItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status

/**
 * The notification inbox that HomeActivity's inbox entry opens: the server's notifications and the
 * stored pushes, newest first (NotificationsViewModel), with how many are unread; an unread one
 * is bold, a tap marks it read, Delete removes it.
 */
class NotificationsActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, NotificationsActivity::class.java)
    }

    private val viewModel by lazy { ViewModelProvider(this)[NotificationsViewModel::class.java] }
    private val items = ArrayList<NotificationItem>()
    private lateinit var unread: TextView
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        setTitle(R.string.inbox_title)
        unread = findViewById(R.id.inboxUnread)
        list = findViewById(R.id.inboxList)
        // Only a SUCCESS result replaces the local list, and a null data empties it; any other
        // status leaves the rows already shown.
        viewModel.notifications.observe(this) {
            if (it.status == Status.SUCCESS) {
                items.clear()
                items.addAll(it.data.orEmpty())
                showItems()
            }
        }
        viewModel.loadUnreadNotifications(this, true)
    }

    private fun showItems() {
        // The count is taken again from the local list on each rebuild; three items with one read
        // show 2.
        unread.text = getString(R.string.inbox_unread, items.count { !it.isRead })
        list.removeAllViews()
        for (item in items) {
            val row = LinearLayout(this)
            val text = TextView(this)
            text.text = getString(R.string.inbox_row, item.title, item.text)
            text.setTypeface(null, if (item.isRead) Typeface.NORMAL else Typeface.BOLD)
            text.setOnClickListener {
                // A read item ignores taps, so this screen reports each item as read at most once.
                if (!item.isRead) {
                    viewModel.setNotificationRead(this, item.id, item.source)
                    item.isRead = true
                    showItems()
                }
            }
            val delete = Button(this)
            delete.setText(R.string.inbox_delete)
            delete.setOnClickListener {
                // The local list drops the first element equal to this item, and the rows are
                // rebuilt without it.
                viewModel.setNotificationDeleted(this, item.id, true, item.source)
                items.remove(item)
                showItems()
            }
            // A zero width with weight 1 gives the text whatever space the Delete button leaves.
            row.addView(text, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(delete)
            list.addView(row)
        }
    }
}

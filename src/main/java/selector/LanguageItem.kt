/*
 * Wraps a Language as a FastAdapter list row that shows the language name and, when selected, a
 * trailing icon. The Factory builds one row per language and marks as selected each row whose id
 * equals the given id. The ViewHolder sets the name and icon when bound, and clears the icon on
 * unbind so a recycled row does not keep it.
 */
package selector

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import androidx.core.content.ContextCompat
import app.user.Language
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

class LanguageItem(val language: Language) : AbstractItem<LanguageItem, LanguageItem.ViewHolder>() {

    /**
     * Only bindView reads this, so a later change shows only after the row is bound again.
     */
    var selected = false

    constructor(language: Language, selected: Boolean) : this(language) {
        this.selected = selected
    }

    override fun getType(): Int =
        R.id.fastadapter_selectitem_id

    override fun getLayoutRes(): Int =
        R.layout.item_select

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<LanguageItem>(view) {

        private var languageName: MyWellnessTextView = view.findViewById(R.id.language)

        override fun bindView(item: LanguageItem, payloads: List<Any>) {
            languageName.text = item.language.name
            if (item.selected) {
                val connectedIcon =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_thirdpart_connected)
                languageName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, connectedIcon, null
                )
            }
        }

        override fun unbindView(item: LanguageItem) {
            // Needed because bindView sets the icon only for selected rows and never clears it, so
            // a reused view would otherwise keep it.
            languageName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object Factory {
        fun createList(languages: List<Language>, selectedId: Int) : List<LanguageItem> {
            val items = mutableListOf<LanguageItem>()
            languages.forEach {
                items.add(LanguageItem(it, it.id == selectedId))
            }
            return items
        }
    }
}

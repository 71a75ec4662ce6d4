package selector

import android.view.View
import adapter.FastAdapter
import adapter.items.AbstractItem
import androidx.core.content.ContextCompat
import app.user.Language
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

class LanguageItem(val language: Language) : AbstractItem<LanguageItem, LanguageItem.ViewHolder>() {

    var selected = false

    constructor(language: Language, selected: Boolean) : this(language) {
        this.selected = selected
    }

    /**
     * Shares type id and layout with TimeZoneItem.
     */
    override val type: Int
        get() = R.id.fastadapter_selectitem_id

    override val layoutRes: Int
        get() = R.layout.item_select

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : FastAdapter.BaseViewHolder<LanguageItem>(view) {

        private var languageName: MyWellnessTextView = view.findViewById(R.id.language)

        override fun bind(item: LanguageItem, payloads: List<Any>) {
            languageName.text = item.language.name
            if (item.selected) {
                val connectedIcon =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_thirdpart_connected)
                // Relative end slot, so the icon sits on the trailing side in right-to-left
                // layouts too.
                languageName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, connectedIcon, null
                )
            }
        }

        /**
         * bind only ever adds the icon, so clearing it here stops a recycled row showing a stale
         * check.
         */
        override fun unbind(item: LanguageItem) {
            languageName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object Factory {
        /**
         * Marks each language whose id equals selectedId; no match leaves all unselected,
         * duplicates mark several.
         */
        fun createList(languages: List<Language>, selectedId: Int) : List<LanguageItem> {
            val items = mutableListOf<LanguageItem>()
            languages.forEach {
                items.add(LanguageItem(it, it.id == selectedId))
            }
            return items
        }
    }
}

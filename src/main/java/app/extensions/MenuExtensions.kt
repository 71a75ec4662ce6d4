/*
 * Builds toolbar menu items and configures a search view held in a menu. addToolbarItem supplies
 * defaults and passes everything to addMenuItem, which adds, tints and wires each item.
 * setupSearchView first calls findSearchView to tint the menu icon and the search view's parts,
 * then swaps in the close and back icons.
 */
package app.extensions

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.solnotor.clubcoops.R

fun Menu.addMenuItem(
    icon: Int,
    color: Int?,
    title: String,
    id: Int?,
    showAsAction: Int,
    onClick: (() -> Unit)?
) {
    // Without an id, the icon resource doubles as the item id, and the item is then found again by
    // that same id to configure it.
    add(Menu.NONE, id ?: icon, Menu.NONE, title)
    findItem(id ?: icon).apply {
        setIcon(icon)
        color?.let { tintIcon(it) }
        setShowAsAction(showAsAction)
        setOnMenuItemClickListener {
            runClickAction(onClick, it)
        }
    }
}

fun Toolbar.addToolbarItem(
    @DrawableRes icon: Int,
    @ColorInt color: Int? = null,
    title: String = "",
    id: Int? = null,
    showAsAction: Int = MenuItem.SHOW_AS_ACTION_ALWAYS,
    onClick: (() -> Unit)? = null
) {
    menu.addMenuItem(icon, color, title, id, showAsAction, onClick)
}

/**
 * Returns true, consuming the click, only when a callback exists; with none, the click is left for
 * other handlers.
 */
private fun runClickAction(onClick: (() -> Unit)?, item: MenuItem): Boolean {
    var consume = false
    onClick?.let {
        it.invoke()
        consume = true
    }
    return consume
}

fun MenuItem.asSearchView() = this.actionView as? SearchView

fun SearchView.getSearchCloseButton(): ImageView = findViewById(R.id.search_close_btn)!!

fun Menu.toMenuItemList(): List<MenuItem> {
    val menuItems = mutableListOf<MenuItem>()
    for (i in 0 until size()) {
        menuItems.add(getItem(i))
    }
    return menuItems
}

/**
 * Returns null when the item's action view is not a SearchView, and then nothing else is set up.
 */
fun Menu.setupSearchView(id: Int, color: Int, toolbar: Toolbar?): SearchView? {
    val searchView = findSearchView(id, color)
    searchView?.apply {
        getSearchCloseButton().setImageResource(R.drawable.ic_close)

        val backIcon = ContextCompat.getDrawable(context, R.drawable.ic_back)
        toolbar?.collapseIcon = backIcon?.apply {
            setTint(color)
        }
    }

    return searchView
}

fun MenuItem.tintIcon(@ColorInt color: Int) = this.icon?.apply { setTint(color) }
fun SearchView.tintSearchViewIcons(color: Int) {
    // Each id is looked up: ImageViews get a color filter, TextViews get text and hint color, and
    // any other view or missing id is skipped.
    listOf(
        R.id.search_badge,
        R.id.search_bar,
        R.id.search_go_btn,
        R.id.search_button,
        R.id.search_close_btn,
        R.id.search_edit_frame,
        R.id.search_mag_icon,
        R.id.search_plate,
        R.id.search_src_text,
        R.id.search_voice_btn
    ).forEach {
        (findViewById<View>(it) as? ImageView)?.setColorFilter(color)
        (findViewById<View>(it) as? TextView)?.run {
            setHintTextColor(color)
            setTextColor(color)
        }
    }
}

fun Menu.findSearchView(id: Int, color: Int): SearchView? {
    val menuItem = findItem(id).apply {
        tintIcon(color)
    }
    val searchView = menuItem.asSearchView()
    searchView?.tintSearchViewIcons(color)
    return searchView
}

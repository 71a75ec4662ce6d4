/*
 * Home list entry of type type_title that holds a single title string.
 */
package ui.home.items

class TitleItem(private val title : String) : HomeItem(type_title) {

    fun getTitle(): String {
        return title
    }

    companion object {
        const val type_title = "type_title"
    }
}

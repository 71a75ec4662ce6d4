/*
 * Home list entry of type type_vertical_space that holds one Int space value.
 */
package ui.home.items

class SpaceItem(private val space : Int) : HomeItem(type_vertical_space) {
    fun getSpace(): Int {
        return space
    }
    companion object {
        const val type_vertical_space =  "type_vertical_space"
    }
}

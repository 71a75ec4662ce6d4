package app.user

import com.google.gson.Gson
import q9.c_2

/**
 * c_2 supplies the JSON key names. The defaults let an item be built from a payload with missing
 * fields.
 */
data class LeaderboardItem(
    @c_2("pos")
    val pos: Int = -1,
    @c_2("userId")
    val userId: String = "",
    @c_2("counter")
    val counter: Double = 0.0,
    @c_2("nickName")
    val nickName: String = "",
    @c_2("picture")
    val picture: String = "",
    @c_2("gender")
    val gender: String = "",
    @c_2("counterStr")
    val counterStr: String = "",
    @c_2("unitOfMeasure")
    val unitOfMeasure: String = ""
) {
    fun toJson2(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}

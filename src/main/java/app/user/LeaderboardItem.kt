package app.user

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * SerializedName supplies the JSON key names. The defaults let an item be built from a payload with missing
 * fields.
 */
data class LeaderboardItem(
    @SerializedName("pos")
    val pos: Int = -1,
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("counter")
    val counter: Double = 0.0,
    @SerializedName("nickName")
    val nickName: String = "",
    @SerializedName("picture")
    val picture: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("counterStr")
    val counterStr: String = "",
    @SerializedName("unitOfMeasure")
    val unitOfMeasure: String = ""
) {
    fun toJson2(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}

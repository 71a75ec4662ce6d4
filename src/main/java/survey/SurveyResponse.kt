/*
 * Gson-mapped survey reply whose result string is compared exactly, case-sensitively, against two
 * values.
 */
package survey

import com.google.gson.annotations.SerializedName

data class SurveyResponse(

        @SerializedName("result")
        private val result: String

) {
    fun isFailed() = result == "Failed"

    fun isSuccess() = result == "Success"

    companion object
}

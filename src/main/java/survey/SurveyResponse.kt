package survey

import serialization.JsonFieldName

data class SurveyResponse(

        @JsonFieldName("result")
        private val result: String

) {
    /**
     * Exact, case-sensitive match; any other value makes both checks false.
     */
    fun isFailed() = result == "Failed"

    fun isSuccess() = result == "Success"

    companion object
}

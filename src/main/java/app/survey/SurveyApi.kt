/*
 * Retrofit interface with one GET endpoint that asks whether the user has a prescribed survey at a
 * facility.
 */
package app.survey

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.assessment.PrescribedSurvey
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SurveyApi {
    @GET("/User/{facilityId}/HasPrescribedSurvey")
    fun hasPrescribedSurvey(@Path("facilityId") facilityId: String?): Call<BaseResponse<PrescribedSurvey>>?
}

package com.solnotor.mywellness.survey

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import survey.SurveyResponse

/**
 * The object the survey page reaches as "Android": the page posts the outcome of the survey as
 * JSON ({"result": "Success"} or {"result": "Failed"}); the listener hears it on the main thread.
 */
class SurveyJsBridge(private val listener: SurveyResultListener) {

    interface SurveyResultListener {
        fun onSurveyResponse(response: SurveyResponse)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Called by the page on the web view's own thread. */
    @JavascriptInterface
    fun postMessage(json: String) {
        val response = Gson().fromJson(json, SurveyResponse::class.java) ?: return
        mainHandler.post { listener.onSurveyResponse(response) }
    }
}

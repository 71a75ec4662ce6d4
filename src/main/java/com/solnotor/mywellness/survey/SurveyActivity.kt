/*
 * Hosts a web survey in a WebView and reports its outcome back to the caller. onCreate reads the
 * SurveyConfig from the launch intent or from saved state, and finishes at once if there is none.
 * Otherwise it loads the survey page from the configured website address. Once a page from that
 * same origin finishes loading, the page's newAssessment script is called with the config values.
 * SurveyJsBridge is given this activity as its SurveyResultListener, and results arrive in
 * onSurveyResponse, where a success records the survey and facility in SurveyPreferences and
 * finishes with RESULT_OK.
 */
package com.solnotor.mywellness.survey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.ui.base.BaseActivity
import binding.SurveyBinding
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.dialogs.MwLoadingDialogFullscreen
import com.solnotor.mywellness.survey.model.SurveyConfig
import app.facility.FacilitySession
import fn.SurveyPreferences
import survey.SurveyResponse
import app.livedata.util.withScheme

class SurveyActivity : BaseActivity(), SurveyJsBridge.SurveyResultListener {
    /**
     * Null only until onCreate reads it. It is kept across recreation by onSaveInstanceState,
     * under the same key as the intent extra.
     */
    private var surveyConfig: SurveyConfig? = null

    private lateinit var binding: SurveyBinding

    override fun showLoading() {
        MwLoadingDialogFullscreen.show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true, true, true)
        supportActionBar?.title = ""

        // The intent extra takes priority, and the saved copy is used only when the intent lacks
        // one.
        surveyConfig = intent.getParcelableExtra<SurveyConfig?>(EXTRA_SURVEY_CONFIG)
                ?: savedInstanceState?.getParcelable(EXTRA_SURVEY_CONFIG)
        if (surveyConfig == null) {
            finish()
            return
        }
        // Loading webview
        with(binding.webView) {
            settings?.run {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
                databaseEnabled = true
                domStorageEnabled = true
            }
            // Qualified with the activity because inside with(binding.webView) a bare
            // webViewClient would name the WebView's own property. The activity's field is already
            // set here, since property initializers run at construction, before onCreate.
            webViewClient = this@SurveyActivity.webViewClient
            // Page scripts reach the bridge as the global object Android.
            addJavascriptInterface(SurveyJsBridge(this@SurveyActivity), "Android")
        }
        binding.webView.loadUrl("${getString(R.string.pro_mywellness_website_address).withScheme()}/public/survey")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_SURVEY_CONFIG, surveyConfig)
    }

    /**
     * A response that is neither a success nor a failure only hides the loading dialog and leaves
     * the activity open.
     */
    override fun onSurveyResponse(response: SurveyResponse) {
        MwLoadingDialogFullscreen.hide(this)
        when {
            response.isSuccess() -> {
                Toast.makeText(this, R.string.survey_success, Toast.LENGTH_SHORT).show()
                SurveyPreferences(this).addFacility(
                        surveyConfig!!.surveyId, FacilitySession.SELECTED_FACILITY_ID)
                setResult(Activity.RESULT_OK)
                finish()
            }
            response.isFailed() -> Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true cancels top-level navigations that leave the survey origin, so the
            // WebView stays on that site. Subframe requests and same-origin pages load normally.
            return request.isForMainFrame && !isSurveyOrigin(request.url.toString())
        }

        // A match needs the same scheme and host, ignoring case, and the same port, so the same
        // host on another port fails. A null URL never matches.
        private fun isSurveyOrigin(url: String?): Boolean {
            val page = Uri.parse(url ?: return false)
            val site = Uri.parse(getString(R.string.pro_mywellness_website_address).withScheme())
            return page.scheme.equals(site.scheme, ignoreCase = true) &&
                    page.host.equals(site.host, ignoreCase = true) && page.port == site.port
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Every finished page, from any origin, hides the loading dialog, reveals the WebView
            // and puts the page title in the toolbar.
            hideLoading()
            binding.webView.visibility = View.VISIBLE
            supportActionBar?.title = view.title
            // This runs on every finished page load of the survey site. The values go into
            // single-quoted JS literals, so a null field arrives as the text 'null'.
            if (!isSurveyOrigin(url)) return
            binding.webView.evaluateJavascript(
                    "newAssessment('${surveyConfig?.surveyId}', '${surveyConfig?.userId}', 'MywellnessApp', '${surveyConfig?.token}');"
            ) { assessment -> logAssessment(assessment) }
        }

        private fun logAssessment(assessment: String) {
            Log.d("SurveryActivity", "newAssessment => $assessment")
        }
    }

    companion object {
        /**
         * The same key serves both the launch extra and the saved instance state.
         */
        const val EXTRA_SURVEY_CONFIG = "survey_config"
        fun createIntent(context: Context, surveyConfig: SurveyConfig?): Intent {
            return Intent(context, SurveyActivity::class.java)
                    .putExtra(EXTRA_SURVEY_CONFIG, surveyConfig)
        }
    }
}

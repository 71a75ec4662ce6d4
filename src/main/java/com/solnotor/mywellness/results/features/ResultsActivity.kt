/*
 * Shows the results screen by inflating the activity_results layout and placing a new
 * ResultsFragment in its container.
 */
package com.solnotor.mywellness.results.features

import android.os.Bundle
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.results.R
import navigation.showFragment

/**
 * Result activity.
 */
class ResultsActivity : BaseActivity() {

    /**
     * @see Activity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_results)

        // Must come after setContentView so the container view exists.
        showFragment<ResultsFragment>(
            f = ResultsFragment(),
            containerViewId = R.id.container)
    }
}

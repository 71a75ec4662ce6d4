package com.solnotor.mywellness.user.youractivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import utils.ColorUtils
import models.LogbookItem

/** The detail of a lifestyle activity of the user's logbook: its type, category and when it was done. */
class ResultsDetailLifeStyleActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, item: LogbookItem) {
            context.startActivity(Intent(context, ResultsDetailLifeStyleActivity::class.java).putExtra("LogbookItem", ColorUtils.toJson(item)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResultsDetailWorkoutActivity.show(this, ResultsDetailWorkoutActivity.item(intent))
    }
}

package com.solnotor.mywellness.myprogress.features.measures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.biometrics.BiometricMeasureService
import app.biometrics2.BiometricsAdapter
import app.measures.MeasuresRepository
import app.measures2.MeasuresViewModel
import app.results.ResultStore
import app.support.VersionInfo
import bodycomposition.ui.BodyCompositionActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.sdk.android.arch.core.Status
import measuresapi.MeasuresService

/**
 * My progress (the Other menu's entry): the member's MOVEs of the day and active days of the week
 * (MeasuresViewModel), and each biometric with its latest measure and its trend line
 * (BiometricsAdapter, on the last measures MeasuresRepository syncs). The bookmark marks a
 * favourite; a tap opens the biometric's measures; the scale button weighs the member.
 */
class MyProgressActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, MyProgressActivity::class.java)

        /** The measures of the signed-in member, kept on the biometrics service. */
        fun repository(context: Context) =
            MeasuresRepository(MeasuresStorage(context), BiometricMeasureService(context, VersionInfo))
    }

    private lateinit var repository: MeasuresRepository
    private lateinit var biometrics: BiometricsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_progress)
        setTitle(R.string.other_my_progress)
        repository = repository(this)
        biometrics = BiometricsAdapter(mutableListOf(), { repository.isFavorite(it.id) },
            { repository.setFavorite(it.id, !repository.isFavorite(it.id)); biometrics.notifyDataSetChanged() },
            { startActivity(BiometricMeasuresActivity.createIntent(this, it.id)) })
        findViewById<RecyclerView>(R.id.my_progress_biometrics).apply {
            layoutManager = LinearLayoutManager(this@MyProgressActivity)
            adapter = biometrics
        }
        findViewById<View>(R.id.my_progress_weigh).setOnClickListener {
            startActivity(Intent(this, BodyCompositionActivity::class.java))
        }

        val moves = MeasuresViewModel(ResultStore(this), MeasuresService(this, VersionInfo))
        moves.getLatestValue().observe(this) { day ->
            if (day.status == Status.SUCCESS) findViewById<TextView>(R.id.my_progress_moves).text = getString(R.string.my_progress_moves, day.data)
        }
        moves.getFrequency().observe(this) { week ->
            if (week.status == Status.SUCCESS) findViewById<TextView>(R.id.my_progress_frequency).text = getString(R.string.my_progress_frequency, week.data)
        }
    }

    override fun onResume() {
        super.onResume()
        // measures recorded, changed or weighed on the other screens show on coming back
        repository.syncLastMeasures().observe(this) { last ->
            if (last.status == Status.SUCCESS) {
                biometrics.replaceItems(last.data!!.biometrics)
                biometrics.notifyDataSetChanged()
            }
        }
    }
}

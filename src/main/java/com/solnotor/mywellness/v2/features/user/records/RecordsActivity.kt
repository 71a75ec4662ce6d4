package com.solnotor.mywellness.v2.features.user.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solnotor.clubcoops.R
import records.RecordsPagerAdapter

/**
 * The user's personal records: a tab per record category (records.RecordsPagerAdapter), each page
 * the best records of that category. Opened from the Other menu's records entry.
 */
class RecordsActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, RecordsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records)
        setTitle(R.string.records_title)
        val pager = findViewById<ViewPager>(R.id.records_pager)
        pager.adapter = RecordsPagerAdapter(this, supportFragmentManager)
        findViewById<TabLayout>(R.id.records_tabs).setupWithViewPager(pager)
    }
}

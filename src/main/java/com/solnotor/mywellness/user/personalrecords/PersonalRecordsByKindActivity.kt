/*
 * Lists the user's personal records of one kind. start puts the kind's enum name into the intent,
 * and onCreate turns it back into a RecordKind, reads the cached records for it and shows them in
 * a list.
 */
package com.solnotor.mywellness.user.personalrecords

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ChallengeCache
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import records.ChallengeRecordsAdapter

/**
 * All the user's records of one kind, best first, as the records screen last stored them.
 */
class PersonalRecordsByKindActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_KIND = "kind"

        @JvmStatic
        fun start(activity: Activity?, kind: RecordKind?) {
            // A null activity or kind starts nothing and gives no error.
            if (activity == null || kind == null) return
            // The kind travels as its enum name, which valueOf in onCreate reads back.
            activity.startActivity(Intent(activity, PersonalRecordsByKindActivity::class.java).putExtra(EXTRA_KIND, kind.name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_by_kind)
        // With no extra the screen falls back to _Undefined. A string that is no RecordKind name
        // makes valueOf throw IllegalArgumentException.
        val kind = RecordKind.valueOf(intent.getStringExtra(EXTRA_KIND) ?: RecordKind._Undefined.name)
        // Null entries of the cached list are dropped.
        val records = ChallengeCache.getInstance(this).getPersonalRecords(kind).filterNotNull()
        // The title is the first record's name, or empty when the kind has no records.
        title = records.firstOrNull()?.name ?: ""
        val list = findViewById<RecyclerView>(R.id.records_by_kind_list)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter gets its own mutable copy of the records.
        list.adapter = ChallengeRecordsAdapter(records.toMutableList()) {}
    }
}

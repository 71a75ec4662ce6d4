/*
 * Caches challenge, calendar, heart-rate zone, personal record, category and tracking data as
 * serialized holder objects in the shared CacheStore lists, and keeps small settings in a private
 * SharedPreferences file named data_store. Setters turn SDK models into holders (a name used as
 * lookup key plus a serialized payload) and either replace a whole list or replace entries with a
 * matching key; getters parse the payloads back into models. All instances share the same lists
 * and preference file, so one instance's writes are seen by every other. clearAll wipes both the
 * preferences and every in-memory list.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Pair
import app.util2.DateFormatter
import app.storage.ChallengeDataHolder
import app.storage.ChallengeHolder
import app.storage.ChallengeRecordHolder
import app.storage.ChallengeResultHolder
import app.storage.ChallengeStatusHolder
import app.storage.SyncRecord
import app.storage.TrainingPayloadHolder
import app.training.records.SessionItem
import app.prefs.DateUtils2
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.training.model.ChartPointSource
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityResult
import notifications2.NotificationKeys
import java.util.Date

class ChallengeCache(context: Context) {
    private val TAG = ChallengeCache::class.java.simpleName
    /**
     * The application context is kept rather than the passed one, so the instance does not hold on
     * to a shorter-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext
    private val preferences: SharedPreferences =
        appContext.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    /**
     * Cache a tracking activity result.
     */
    fun addTrackingResult(trackingActivityResult: TrackingActivityResult) {
        // Entries are only appended, never deduplicated: adding the same result twice leaves two
        // holders, named by the result's prefix joined with its formatted timestamp.
        val holder = TrainingPayloadHolder()
        holder.setName(trackingActivityResult.prefix + DateUtils2.formatDate(
            trackingActivityResult.timestamp
        ))
        holder.setPayload(holder.serialize(trackingActivityResult))
        CacheStore.getTrackingEntries().add(holder)
    }

    /**
     * Cache calendar data list
     */
    fun setCalendarEvents(calendarEvents: List<EventItem?>?) {
        // A null list leaves the cache untouched; null items inside the list are skipped.
        if (calendarEvents == null) return
        val existingIds: MutableList<String?> = ArrayList(CacheStore.getCalendarEvents().size)
        for (existing in CacheStore.getCalendarEvents()) existingIds.add(existing.uuid)
        val newRows: MutableList<SyncRecord> = ArrayList()

        for (item in calendarEvents) {
            // itemId goes to title and partitionDate to priority, the two fields findCalendarEvent
            // and removeCalendarEvents match on; startHour and startMinutes are kept as progress
            // and total.
            val row = if (item != null) SyncRecord().apply {
                title = item.itemId
                setNotes(item.notes)
                applyModel(item)
                setCategory(item.itemName)
                setCompleted(item.isParticipant ?: false)
                priority = item.partitionDate.toInt()
                setSubtitle(item.subtitle)
                setDescription(item.staffId)
                setProgress(item.startHour.toInt())
                setTotal(item.startMinutes.toInt())
            } else null
            if (row != null) newRows.add(row)
        }

        // Replace cached events having the same id
        for (old in newRows) {
            // Removing before appending keeps one cached row per uuid; a new row also displaces an
            // earlier row from the same input, so of two input events with the same uuid only the
            // later stays. Replaced rows move to the end of the list.
            CacheStore.getCalendarEvents().removeAll { record: SyncRecord -> record.uuid == old.uuid }
            CacheStore.getCalendarEvents().add(old)
        }
    }

    fun findCalendarEvent(id: String?, partitionDate: Int): EventItem? {
        // Matches on the stored itemId and partitionDate; the first match is converted back to an
        // EventItem, or null is returned when none matches.
        var i = CacheStore.getCalendarEvents().find { record: SyncRecord ->
            (record.title == id && record.priority == partitionDate)
        }
        if (i != null) {
            return i.toModel()
        }
        return null
    }

    fun removeCalendarEvents(partitionDate: Int) {
        // Drops every cached event of that partition date, whatever its id.
        CacheStore.getCalendarEvents().removeAll { record: SyncRecord -> record.priority == partitionDate }
    }

    /**
     * Cache hr zone data list
     */
    fun setHrZoneEntries(hrZoneStorageRealm: List<SessionItem?>?) {
        val existingKeys: MutableList<String?> = java.util.ArrayList()

        if (hrZoneStorageRealm != null) {
            for (realm in hrZoneStorageRealm) {
                val key = realm?.key
                if (key != null) existingKeys.add(key)
            }
        }

        if (hrZoneStorageRealm != null) {
            // Each non-null entry replaces cached entries with an equal key and is appended; a
            // null key removes cached entries whose key is also null.
            for (realm in hrZoneStorageRealm) {
                if (realm != null) {
                    val thatKey: String? = realm.key
                    CacheStore.getHrZones().removeAll { thisRealm -> thisRealm.key == thatKey }
                    CacheStore.getHrZones().add(realm)
                }
            }
        }
    }

    /**
     * Return hr zone entries for the given id and partition date
     */
    fun getHrZonesFor(idcr: Int, partitionDate: Int): List<ChartPointSource> {
        // Both indexes must match exactly; matches keep their cache order, giving an empty list
        // when none match.
        return CacheStore.getHrZones().filter { item: SessionItem ->
            (item.weekIndex == idcr) && (item.dayIndex == partitionDate)
        }.map { obj: SessionItem -> obj.toModel() }
    }

    /**
     * Clear all stored information.
     */
    fun clearAll() {
        // apply writes the cleared preferences asynchronously; this also resets the permission
        // flag, category sync date, build version code and notification settings to their getter
        // defaults.
        preferences.edit().clear().apply()
        clearStores()
    }

    /**
     * Empties only the in-memory lists, leaving preferences as they are.
     */
    fun clearStores() {
        CacheStore.clearAll()
    }

    /**
     * Save challenges in store
     */
    fun setChallenges(challenges: List<ChallengeDetail>) {
        // The whole list is replaced: challenges not in the new input are dropped, and an empty
        // input leaves it empty. Each holder is keyed by the challenge id, which findChallengeById
        // matches.
        CacheStore.getChallenges().clear()
        val challengeList: MutableList<ChallengeRecordHolder> = ArrayList<ChallengeRecordHolder>(
            challenges.size
        )

        for (listChallenge: ChallengeDetail in challenges) {
            val holder = ChallengeRecordHolder()
            holder.name = listChallenge.id
            holder.setPayload(holder.serialize(listChallenge))
            challengeList.add(holder)
        }
        CacheStore.getChallenges().addAll(challengeList)
    }

    fun findChallengeById(id: String?): ChallengeDetail? {
        var challenge = CacheStore.getChallenges().find { it.name == id }
        if (challenge != null) return challenge.parseChallenge()
        return null
    }

    val challenges: List<ChallengeDetail?>
        /**
         * Read challenges from store.
         */
        get() {
            val returnList: MutableList<ChallengeDetail?> = java.util.ArrayList()
            // Parses every cached holder in list order into a new list, so changing the result
            // does not touch the cache.
            for (challengeRealmObject: ChallengeRecordHolder in CacheStore.getChallenges()) {
                returnList.add(challengeRealmObject.parseChallenge())
            }
            return returnList
        }

    fun markChallengeCompleted(id: String?) {
        // isActive serves as the completion flag: incompleteChallengeIds treats false as
        // incomplete and setChallengeSummaries carries it over. Only the first summary with that
        // id changes; an unknown id is a no-op.
        CacheStore.getChallengeSummaries().find { it.name == id }?.apply { isActive = true }
    }

    val incompleteChallengeIds: MutableList<String?>
        /**
         * List incomplete challenges from a CacheStore.
         */
        get() {
            // Collects, in cache order, the names of summaries whose isActive flag is false.
            val challengeIdsList: MutableList<String?> = java.util.ArrayList()
            val challenges = CacheStore.getChallengeSummaries()
            val incompleteChallengeList: MutableList<ChallengeStatusHolder> = ArrayList()

            for (challengeHolder: ChallengeStatusHolder in challenges) {
                if (!challengeHolder.isActive) {
                    incompleteChallengeList.add(challengeHolder)
                }
            }
            for (incompleteChallenge: ChallengeStatusHolder in incompleteChallengeList) {
                challengeIdsList.add(incompleteChallenge.name)
            }
            return challengeIdsList
        }

    /**
     * @param maxPastDays If set, only challenges whose end date is at most this many days from now are returned
     */
    fun getChallengesWithin(maxPastDays: Int?): MutableList<Challenge2> {
        val holders: MutableList<Challenge2?> = java.util.ArrayList()
        // Returns every cached summary, filtered by maxPastDays as queryChallenges does; null
        // returns all of them.
        return queryChallenges(null, maxPastDays)
    }

    /**
     * Save challenge summaries.
     *
     * @param challenges The challenge summary list that should be stored.
     */
    fun setChallengeSummaries(challenges: List<Challenge2>) {
        val existingChallenges: MutableList<ChallengeStatusHolder> = java.util.ArrayList<ChallengeStatusHolder>(
            challenges.size
        )
        // Create a cache entry for each challenge, keeping the completion state of a cached one
        for (challenge2 in challenges) {
            // The completed flag of a cached summary with the same id is copied over; a challenge
            // not cached before starts as not completed.
            val challengeIsCompleted = CacheStore.getChallengeSummaries()
                .find { item -> item.name == challenge2.id }?.isActive == true

            val newChallengeSummary = ChallengeStatusHolder().apply {
                name = challenge2.id
                isActive = challengeIsCompleted
                setPayload(serialize(challenge2))
            }
            existingChallenges.add(newChallengeSummary)
        }
        // Each replaces the cached summary with the same id (the sync and the closed challenges' fetch both write).
        CacheStore.getChallengeSummaries().removeAll { cached -> challenges.any { it.id == cached.name } }
        CacheStore.getChallengeSummaries().addAll(existingChallenges)
    }

    /**
     * Find all cached challenges matching the given ID (all if null), optionally limited by the days
     * between now and their end date. Clears the cached summaries if one of them cannot be read.
     */
    private fun queryChallenges(
        itemId: String?,
        maxPastDays: Int? = null
    ): ArrayList<Challenge2> {
        val holders: ArrayList<Challenge2?> = ArrayList()
        // Select the cached summaries to read
        val matchingChallenges: MutableCollection<ChallengeStatusHolder>

        // With an id, matches are copied into a new list; without one, the live cached list itself
        // is iterated.
        if (itemId != null) {
            matchingChallenges = ArrayList()
            for (item in CacheStore.getChallengeSummaries()) if (item.name == itemId) matchingChallenges.add(item)
        } else {
            matchingChallenges = CacheStore.getChallengeSummaries()
        }

        try {
            for (summary: ChallengeStatusHolder in matchingChallenges) {
                val finalDate = summary.parseChallenge()

                if (maxPastDays != null) {
                    // A summary is kept when daysBetween from now to its end date is at most
                    // maxPastDays; with maxPastDays 7, a result of 3 keeps it and 10 drops it.
                    if (DateFormatter.daysBetween(Date(), finalDate.endDate) <= maxPastDays) {
                        holders.add(finalDate)
                    }
                } else {
                    holders.add(finalDate)
                }
            }
            // Summaries that parse to null are left out of the result.
            return ArrayList<Challenge2>(holders.filterNotNull())
        } catch (e: Exception) {
            // Any exception while parsing or comparing dates empties the whole summary cache, not
            // only the matching entries, and the caller gets an empty list.
            CacheStore.getChallengeSummaries().clear()
            return ArrayList()
        }
    }

    /**
     * Find challenge with a given id.
     */
    fun findChallenge(id: String?): Challenge2? {
        var channelList = ArrayList<Challenge2>()
        // Returns the first cached summary with that id, or null; an unreadable summary also
        // clears the summary cache here.
        channelList = queryChallenges(id)
        return if (channelList.size > 0) channelList.get(0) else null
    }

    /**
     * Save challenge models.
     */
    fun setChallengeModels(challenges: List<ChallengeSummary>?) {
        // Replaces the whole list; a null input counts as empty and so clears it.
        CacheStore.getChallengeEntries().clear()
        val es: List<ChallengeSummary> = (challenges ?: emptyList<ChallengeSummary>())

        val challenges = ArrayList<ChallengeHolder>(es.size)
        for (challenge in es) {
            challenges.add(ChallengeHolder().apply {
                setName(challenge.challengeId)
                setPayload(serialize(challenge))
            })
        }
        CacheStore.getChallengeEntries().addAll(challenges)
    }

    val challengeModels: MutableList<ChallengeSummary?>
        get() {
            val challenges: MutableList<ChallengeHolder> =
                CacheStore.getChallengeEntries()

            val models: MutableList<ChallengeSummary?> = ArrayList<ChallengeSummary?>(
                challenges.size
            )
            // The result is a new list of parsed payloads, so callers can change it without
            // affecting the cache.
            for (challenge in challenges) models.add(challenge.parseChallenge())

            return models.toMutableList()
        }

    /**
     * Whether the permission is still required
     */
    fun isPermissionRequired(): Boolean {
        // Defaults to true until clearPermissionRequired stores false, and becomes true again
        // after clearAll wipes the preferences.
        return preferences
            .getBoolean("KEY_IS_PERMISSION_REQUIRED", true)
    }

    /**
     * Mark the permission as no longer required
     */
    fun clearPermissionRequired(): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putBoolean("KEY_IS_PERMISSION_REQUIRED", false).commit()
    }

    fun setCategories(categories: List<ChallengeCategoryInfo>) {
        val types: MutableList<ChallengeDataHolder> = ArrayList<ChallengeDataHolder>(
            categories.size
        )

        // Holders are built before the cache is touched, so if serializing any category throws,
        // the cached categories stay as they were; otherwise the whole list is replaced.
        for (categoryInfo in categories) {
            val holder = ChallengeDataHolder()
            holder.setName(categoryInfo.category.toString())
            holder.setPayload(holder.serialize(categoryInfo))

            types.add(holder)
        }
        CacheStore.getCategoryEntries().clear()
        CacheStore.getCategoryEntries().addAll(types)
    }

    val categories: List<ChallengeCategoryInfo>
        /**
         * Read categories from store.
         */
        get() {
            val categoryList: MutableList<ChallengeCategoryInfo> =
                ArrayList<ChallengeCategoryInfo>(CacheStore.getCategoryEntries().size)
            for (entry in CacheStore.getCategoryEntries()) categoryList.add(entry.parseChallenge())
            return categoryList
        }

    /**
     * Returns 0 when no sync date has been saved, including after clearAll.
     */
    val categoriesSyncDate: Long
        get() = preferences.getLong(
            "key_last_sync_date_personal_record_categories",
            0
        )

    /**
     * Save sync time.
     */
    fun saveCategoriesSyncDate(timeStamp: Long) {
        preferences.edit()
            .putLong(
                "key_last_sync_date_personal_record_categories",
                timeStamp
            ).commit()
    }

    fun setPersonalRecords(personalRecords: List<ChallengeRecord>) {
        // The whole list is replaced. Each holder keeps the record's position in version, its kind
        // as text in category and its category as text in description; the two personal record
        // getters filter, group and sort on these fields.
        CacheStore.getPersonalRecords().clear()

        val recordsToUpdate: MutableList<ChallengeResultHolder> = ArrayList<ChallengeResultHolder>(
            personalRecords.size
        )
        for (entry in personalRecords) {
            val dbEntry = ChallengeResultHolder().apply {
                // The name combines id, kind and position, so one id at different kinds or
                // positions gets distinct names.
                setName(entry.id + entry.kind + entry.position)
                version = entry.position
                category = entry.kind.toString()
                setDescription(entry.category.toString())
                setPayload(serialize(entry))
            }
            recordsToUpdate.add(dbEntry)
        }

        CacheStore.getPersonalRecords().addAll(recordsToUpdate)
    }

    /**
     * Returns the personal records at the first position.
     *
     * @return PR records along with a flag indicating if more records were available in the same category.
     */
    fun getPersonalRecordPairs(): MutableList<Pair<ChallengeRecord, Boolean>> {
        // Works on a snapshot copy of the cached records; only those at position 1 are reported,
        // sorted by their kind text.
        val allRecords: MutableList<ChallengeResultHolder> =
            ArrayList<ChallengeResultHolder>(CacheStore.getPersonalRecords())
        // Get records at the first position
        val personalRecords: MutableList<ChallengeResultHolder> =
            ArrayList<ChallengeResultHolder>()
        for (record in allRecords) if (record.version == 1) personalRecords.add(record)

        val records = ArrayList(
            personalRecords.sortedBy { entry: ChallengeResultHolder -> entry.category }
        )
        // Returns the records along in entry1 of the pair and a flag indicating if more records were available in
        // the same category in entry2.
        val pairs: MutableList<Pair<ChallengeRecord, Boolean>> =
            ArrayList<Pair<ChallengeRecord, Boolean>>(
                records.size
            )

        // For each position-1 record, every cached record of the same kind is counted, whatever
        // its position. Example: kind A cached at positions 1, 2 and 3 gives A's first record with
        // true; kind B only at position 1 gives false. A kind lacking a position-1 record is not
        // reported.
        for (entry in records) {
            val records =
                ArrayList<ChallengeResultHolder>()
            for (personalRecord in allRecords) if (personalRecord.category == entry.category) records
                .add(personalRecord)
            val count = records.size
            val result = entry.parseResult()
            pairs.add(Pair<ChallengeRecord, Boolean>(result, count > 1))
        }

        return pairs
    }

    /**
     * Kinds are compared by their text form, as setPersonalRecords stores them, and the records
     * come back sorted by position ascending.
     */
    fun getPersonalRecords(kind: RecordKind): MutableList<ChallengeRecord?> {
        val personalRecords = ArrayList<ChallengeResultHolder>()

        // Filter the personal records of the given kind
        for (record in CacheStore.getPersonalRecords()) {
            if (record.category == kind.toString()) {
                personalRecords.add(record)
            }
        }
        // Sort records by position
        val records = ArrayList(
            personalRecords.sortedBy { entry: ChallengeResultHolder -> entry.version }
        )
        // Create result list
        val result =
            ArrayList<ChallengeRecord?>(records.size)
        for (r in records) result.add(r.parseResult())

        return result
    }

    val largestBuildVersionCode: Int
        get() {
            // -1 means no code has been saved yet or the preferences were cleared.
            return preferences.getInt("KEY_LAST_BUILD_VERSION_CODE", -1)
        }

    /**
     * Save the last build version code.
     */
    fun saveLastBuildVersionCode(code: Int) {
        preferences.edit()
            .putInt("KEY_LAST_BUILD_VERSION_CODE", code).apply()
    }

    fun saveNotificationSettings(notificationSettings: MutableMap<String, String>) {
        // Missing email and push keys are added as "false" to the caller's map itself, so the map
        // passed in is changed.
        for (emailKey in NotificationKeys.emailNotificationKeys) {
            if (!notificationSettings.containsKey(emailKey)) {
                val isEnabled = false
                notificationSettings.put(emailKey, isEnabled.toString())
            }
        }
        for (pushKey in NotificationKeys.pushNotificationKeys) {
            if (!notificationSettings.containsKey(pushKey)) {
                val isEnabled = false
                notificationSettings.put(pushKey, isEnabled.toString())
            }
        }

        val editor = preferences.edit()
        // Every key in the map is written, including keys outside the two NotificationKeys lists;
        // a value is stored as true only when its text is "true" ignoring case, so null or other
        // text stores false.
        for (notificationKey in notificationSettings.keys) {
            val isEnabled = notificationSettings.get(notificationKey).toBoolean()
            editor.putBoolean(notificationKey, isEnabled)
        }
        editor.apply()
    }

    val notificationSettings: MutableMap<String, Boolean>
        get() {
            // Only keys from the two NotificationKeys lists are read, each false when never saved;
            // other keys written by saveNotificationSettings are left out.
            val notificationSettingsMap: MutableMap<String, Boolean> =
                java.util.HashMap<String, Boolean>()

            for (key in NotificationKeys.emailNotificationKeys) {
                notificationSettingsMap.put(
                    key,
                    preferences.getBoolean(key, false)
                )
            }

            for (key in NotificationKeys.pushNotificationKeys) {
                notificationSettingsMap.put(
                    key,
                    preferences.getBoolean(key, false)
                )
            }

            return notificationSettingsMap
        }

    val notificationSettingsBundle: Bundle
        get() {
            val notificationSettingsMap = Bundle()

            for (key in NotificationKeys.emailNotificationKeys) {
                notificationSettingsMap.putBoolean(
                    key,
                    preferences.getBoolean(key, false)
                )
            }

            for (key in NotificationKeys.pushNotificationKeys) {
                // Push keys default to true here when never saved, while notificationSettings
                // reports them as false; email keys default to false in both.
                notificationSettingsMap.putBoolean(
                    key,
                    preferences.getBoolean(key, true)
                )
            }

            return notificationSettingsMap
        }

    /**
     * apply writes asynchronously; getString returns null for a missing key and getBoolean returns
     * false.
     */
    fun saveString(key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String?): String? {
        return preferences.getString(key, null)
    }

    fun saveBoolean(key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    companion object Factory {
        /**
         * Each call builds a new instance; because all instances share CacheStore and the
         * data_store preferences, they still see the same data. getInstance does the same as
         * create.
         */
        fun create(context: Context): ChallengeCache {
            return ChallengeCache(context)
        }

        fun getInstance(context: Context): ChallengeCache = create(context)
    }
}

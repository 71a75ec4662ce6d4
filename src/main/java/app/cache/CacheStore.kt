/*
 * Holds ten process-wide in-memory lists of cached holder objects, one per data kind, which live
 * as long as the process. Each getter hands out the backing list itself, so callers such as
 * ChallengeCache read, add, remove and replace entries directly on it, and clearAll empties every
 * list at once. Nothing here deduplicates, orders or persists entries; those rules live in the
 * callers.
 */
package app.cache

import app.storage.ChallengeDataHolder
import app.storage.ChallengeHolder
import app.storage.ChallengeRecordHolder
import app.storage.ChallengeResultHolder
import app.storage.ChallengeStatusHolder
import app.storage.SyncRecord
import app.storage.TrainingHolder
import app.storage.TrainingPayloadHolder
import app.storage.TrainingRecordHolder
import app.training.records.SessionItem

/**
 * Combined in-memory store for all cached items
 */
object CacheStore {
    /**
     * Each list starts empty; entries leave it only through clearAll or through changes a caller
     * makes on the list returned by its getter.
     */
    private val hrZoneEntries: MutableList<SessionItem> = ArrayList()
    private val calendarEventEntries: MutableList<SyncRecord> = ArrayList()
    private val challengeEntries: MutableList<ChallengeHolder> = ArrayList()
    private val challengeItems: MutableList<ChallengeRecordHolder> = ArrayList()
    private val challengeSummaries: MutableList<ChallengeStatusHolder> = ArrayList()
    private val personalRecordEntries: MutableList<ChallengeResultHolder> = ArrayList()
    private val categoryEntries: MutableList<ChallengeDataHolder> = ArrayList()
    private val activityEntries: MutableList<TrainingHolder> = ArrayList()
    private val recordEntries: MutableList<TrainingRecordHolder> = ArrayList()
    private val trackingEntries: MutableList<TrainingPayloadHolder> = ArrayList()

    /**
     * Empties all ten lists in place; the list objects stay the same instances, so lists already
     * obtained from the getters see the cleared contents.
     */
    fun clearAll() {
        this.hrZoneEntries.clear()
        this.calendarEventEntries.clear()
        this.challengeEntries.clear()
        this.challengeItems.clear()
        this.challengeSummaries.clear()
        this.personalRecordEntries.clear()
        this.categoryEntries.clear()
        this.activityEntries.clear()
        this.recordEntries.clear()
        this.trackingEntries.clear()
    }

    /**
     * Returns the live list rather than a copy, so adds and removes through it change the store;
     * the other getters below behave the same way.
     */
    fun getCalendarEvents(): MutableList<SyncRecord> {
        return calendarEventEntries
    }

    fun getHrZones(): MutableList<SessionItem> {
        return hrZoneEntries
    }

    /**
     * Returns challengeItems, the ChallengeRecordHolder list; the ChallengeHolder list is reached
     * through getChallengeEntries instead.
     */
    fun getChallenges(): MutableList<ChallengeRecordHolder> {
        return challengeItems
    }

    fun getChallengeSummaries(): MutableList<ChallengeStatusHolder> {
        return challengeSummaries
    }

    fun getCategoryEntries(): MutableList<ChallengeDataHolder> {
        return categoryEntries
    }

    fun getPersonalRecords(): MutableList<ChallengeResultHolder> {
        return personalRecordEntries
    }

    fun getActivities(): MutableList<TrainingHolder> {
        return activityEntries
    }

    fun getChallengeEntries(): MutableList<ChallengeHolder> {
        return challengeEntries
    }

    fun getRecordEntries(): MutableList<TrainingRecordHolder> {
        return recordEntries
    }

    fun getTrackingEntries(): MutableList<TrainingPayloadHolder> {
        return trackingEntries
    }
}

/*
 * Models a trainer's profile fields and availability. Skills, expertises and images are read and
 * written as plain strings but kept internally as Tag2 wrappers, which are rebuilt on each
 * assignment. Availability is a list of TimeSlot entries, each with a date and a partition number.
 * setAvailability replaces one partition, while resetAvailability replaces everything and derives
 * partitions with DateUtils2. The query methods filter that list by partition, time of day or
 * calendar day.
 */
package trainer

import android.os.Build
import android.util.Log
import app.prefs.DateUtils2
import java.util.Calendar
import java.util.Date

open class Trainer {
    var id: String = ""
    var serviceId: String = ""
    var facilityId: String = ""
    var staffId: String = ""
    var userId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var pictureUrl: String = ""
    var validUntil: Date? = null
    var displayName: String = ""
    var notes: String = ""
    /**
     * The getter builds a new list on each read. The setter clears and refills the backing tags,
     * so assigning an empty list removes them all.
     */
    var skills: List<String>
        get() = this.skillTags.map { it.value }
        set(value) {
            this.skillTags.clear()
            for (v in value) {
                this.skillTags.add(Tag2().apply { this.value = v })
            }
        }

    var expertises: List<String>
        get() = this.expertiseTags.map { it.value }
        set(value) {
            this.expertiseTags.clear()
            for (v in value) {
                this.expertiseTags.add(Tag2().apply { this.value = v })
            }
        }

    var images: List<String>
        get() = imageTags.map { p-> p.value }
        set(value) {
            this.imageTags.clear()
            for (v in value) {
                this.imageTags.add(Tag2().apply { this.value = v })
            }
        }

    private var expertiseTags: MutableList<Tag2> = mutableListOf()
    private var imageTags: MutableList<Tag2> = mutableListOf()
    private var skillTags: MutableList<Tag2> = mutableListOf()
    private var availability: MutableList<TimeSlot> = mutableListOf()

    var videoUrl: String = ""
    var profileUrl: String = ""

    val availableDates: List<Date>
        get() {
            return availability.mapNotNull { it.date }
        }

    fun getDatesForPartition(partitionDate: Int): List<Date> {
        return this.availability.filter {
            it.date != null && it.partition == partitionDate
        }.map { it.date!! }
    }

    /**
     * Keeps dates in the partition at or after startHour:startMinutes. For example, a start of
     * 9:30 drops 9:15 but keeps 9:30 and 10:05. Null dates are dropped.
     */
    fun getDatesFrom(partitionDate: Int, startHour: Int, startMinutes: Int): List<Date> {
        return this.availability.mapNotNull { p ->
            if (p.date != null && p.partition == partitionDate) {
                val h = DateUtils2.get(p.date!!, Calendar.HOUR_OF_DAY)
                val m = DateUtils2.get(p.date!!, Calendar.MINUTE)
                if (h < startHour || (h == startHour && m < startMinutes)) {
                    null
                }
                else {
                    p.date
                }
            }
            else {
                null
            }
        }
    }

    fun joinSkills(divider: String): String {
        var s: String = ""
        for (k in this.skills) {
            if (s.isNotBlank()) {
                s += divider
            }
            s += k
        }
        return s
    }

    /**
     * True when any slot's date falls within the day bounds DateUtils2 gives for date, with both
     * ends inclusive.
     */
    fun hasAvailabilityOn(date: Date): Boolean {
        return this.availability.any { p ->
            p.date != null &&
            (p.date!!.time >= DateUtils2.startOfDay(date).time) &&
            (p.date!!.time <= DateUtils2.endOfDay(date).time)
        }
    }

    /**
     * A missing validUntil counts as expired. Otherwise the trainer expires only once now passes
     * validUntil plus ten minutes, so validity until 12:00 still holds at 12:09.
     */
    fun isExpired(): Boolean {
        val u = this.validUntil ?: return true
        val c = Calendar.getInstance()
        c.time = u
        c.add(Calendar.MINUTE, 10)
        return c.time.before(Calendar.getInstance().time)
    }

    /**
     * Removes every slot of this partition, then adds each date not already present anywhere in
     * availability. A date held under another partition is not re-added, and a date repeated in
     * dates is added only once.
     */
    fun setAvailability(partitionDate: Int, dates: List<Date>) {
        // removeIf needs API 24, so older versions rebuild the list without this partition
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.availability.removeIf { slot ->
                slot.partition == partitionDate
            }
        } else {
            val newList = mutableListOf<TimeSlot>()
            for (a in this.availability) {
                if (a.partition == partitionDate) {
                    continue
                }
                newList.add(a)
            }
            this.availability = newList
        }
        Log.d("TEST_SAM", "setAvailability")
        for (d in dates) {
            if (this.availability.none { p -> p.date == d }) {
                val t = TimeSlot()
                t.date = d
                t.partition = partitionDate
                this.availability.add(t)
            }
        }
    }

    /**
     * Clears every slot and adds one per date, duplicates included, taking partitions from
     * DateUtils2.partition.
     */
    @Synchronized
    fun resetAvailability(dates: List<Date>) {
        this.availability.clear()
        for (d in dates) {
            val t = TimeSlot()
            t.date = d
            t.partition = DateUtils2.partition(d)
            this.availability.add(t)
        }
    }
}

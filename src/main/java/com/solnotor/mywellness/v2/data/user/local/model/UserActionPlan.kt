/*
 * Models one entry of a user's action plan, with a type, notes, a scheduled date, a to-do flag and
 * a completion count. Staleness is derived from lastUpdate on each access. Equals, hashCode and
 * toString are written out over all nine constructor properties, so two plans compare by value.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

class UserActionPlan(
        var id: String = "",
        var serverId: String = "",
        var type: UserActionType = UserActionType.UNDEFINED,
        var name: String = "",
        var notes: String = "",
        var date: Date? = null,
        var hasToDo: Boolean = true,
        var timesDone: Int = 0,
        var lastUpdate: Date? = null) {


    enum class UserActionType{Movement,Nutrition,Social,UNDEFINED}

    // A plan that was never updated counts as stale.
    val isStale: Boolean
        get() {
            // Copies lastUpdate into a new Date, so the ten-minute shift below acts on a separate
            // object rather than on the stored field.
            val lastUpdate = Date((this.lastUpdate ?: return true).time)
            lastUpdate.addCalendarField(Calendar.MINUTE, 10)
            return lastUpdate.before(Calendar.getInstance().time)
        }

    /**
     * Dates compare by their millisecond values through Date.equals, and two null dates count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActionPlan) return false
        if (id != other.id) return false
        if (serverId != other.serverId) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (notes != other.notes) return false
        if (date != other.date) return false
        if (hasToDo != other.hasToDo) return false
        if (timesDone != other.timesDone) return false
        return lastUpdate == other.lastUpdate
    }

    /**
     * Uses the same fields as equals, with null dates contributing 0. Every property is a var, so
     * changing one changes the hash of an instance already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + serverId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + hasToDo.hashCode()
        result = 31 * result + timesDone
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserActionPlan(id=$id, serverId=$serverId, type=$type, name=$name, notes=$notes, date=$date, hasToDo=$hasToDo, timesDone=$timesDone, lastUpdate=$lastUpdate)"
    }


}

/*
 * Holds a task notification payload as Gson reads it. It also derives start and end Calendars from
 * a date integer plus optional hour and minute, and a display address. The fields are mutable with
 * defaults, "" for text and -1 for numbers, and -1 means a value is absent.
 */
package com.solnotor.mywellness.notifications.task.models

import androidx.annotation.Keep
import app.util2.CalendarFactory
import java.util.Calendar
import com.google.gson.annotations.SerializedName

@Keep
class NotificationTaskModel {

    @SerializedName(value = "Topic", alternate = ["topic"])
    var topic = ""

    @SerializedName(value = "TaskId", alternate = ["taskId"])
    var taskId = ""

    @SerializedName(value = "TaskName", alternate = ["taskName"])
    var taskName = ""

    @SerializedName(value = "StaffName", alternate = ["staffName"])
    var staffName = ""

    @SerializedName(value = "StaffPicture", alternate = ["staffPicture"])
    var staffPicture = ""

    @SerializedName(value = "FacilityAddress", alternate = ["facilityAddress"])
    var facilityAddress = ""

    @SerializedName(value = "FacilityName", alternate = ["facilityName"])
    var facilityName = ""

    @SerializedName(value = "TaskDate", alternate = ["taskDate"])
    var taskDate = -1

    @SerializedName(value = "TaskStartHour", alternate = ["taskStartHour"])
    var taskStartHour = -1

    @SerializedName(value = "TaskStartMinute", alternate = ["taskStartMinute"])
    var taskStartMinute = -1

    @SerializedName(value = "TaskEndHour", alternate = ["taskEndHour"])
    var taskEndHour = -1

    @SerializedName(value = "TaskEndMinute", alternate = ["taskEndMinute"])
    var taskEndMinute = -1

    /**
     * Builds a new Calendar on each read. Hour and minute are set only when both are not -1;
     * otherwise the time stays whatever CalendarFactory.fromDateInt returned.
     */
    val startDate: Calendar
        get() = CalendarFactory.fromDateInt(taskDate).also { calendar ->
            if (taskStartHour != -1 && taskStartMinute != -1) {
                calendar.set(Calendar.HOUR_OF_DAY, taskStartHour)
                calendar.set(Calendar.MINUTE, taskStartMinute)
            }
        }

    /**
     * Same rule as startDate, but with the end hour and minute, on the same taskDate.
     */
    val endDate: Calendar
        get() = CalendarFactory.fromDateInt(taskDate).also { calendar ->
            if (taskEndHour != -1 && taskEndMinute != -1) {
                calendar.set(Calendar.HOUR_OF_DAY, taskEndHour)
                calendar.set(Calendar.MINUTE, taskEndMinute)
            }
        }

    /**
     * Leaves out the comma when either part is empty: a name "Gym" and address "Main St" give
     * "Gym, Main St", a name alone gives "Gym", and both empty give "".
     */
    val address: String
        get() = when {
            facilityAddress.isEmpty() && facilityName.isEmpty() -> ""
            facilityAddress.isEmpty() && facilityName.isNotEmpty() ->
                String.format("%s", facilityName)
            facilityAddress.isNotEmpty() && facilityName.isEmpty() ->
                String.format("%s", facilityAddress)
            else -> String.format("%s, %s", facilityName, facilityAddress)
        }
}

/*
 * Groups an activity's id, name, date and list of physical properties, with a flag marking it as
 * cycling; no field has a default.
 */
package activity

import physical.PhysicalProperty
import java.util.Date

data class OutdoorActivity(val id: String,
                           val name: String,
                           val performedDate: Date,
                           val physicalProperty: List<PhysicalProperty>,
                           val cyclingActivity: Boolean)

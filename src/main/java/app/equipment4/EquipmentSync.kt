/*
 * Defines an abstract store for equipment and its tags, where updateEquipment replaces the stored
 * list by clearing it before storing the new one.
 */
package app.equipment4

import app.training.model.Equipment
import app.training.model.EquipmentTags

abstract class EquipmentSync {
  fun updateEquipment(equipment: List<Equipment>) {
    clearEquipment()
    storeEquipment(equipment)
  }

  abstract fun storeEquipment(equipment: List<Equipment>)

  abstract fun getEquipmentTags(): EquipmentTags?

  abstract fun getEquipment(): List<Equipment?>

  abstract fun clearEquipment()

  abstract fun setEquipmentTags(equipmentTags: EquipmentTags)
}

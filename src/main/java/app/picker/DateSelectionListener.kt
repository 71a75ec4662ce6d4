/*
 * Receives the picked Calendar on every change and on confirm.
 */
package app.picker

import java.util.Calendar

interface DateSelectionListener {
    fun onDateConfirmed(selected: Calendar)
    fun onDateChanged(selected: Calendar)
}

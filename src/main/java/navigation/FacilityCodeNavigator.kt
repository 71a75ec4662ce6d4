package navigation

/**
 * The host of the facility-code screens: told when the entered code named a facility, and handed
 * the taps on the screen's two buttons.
 */
interface FacilityCodeNavigator {
    fun onFacilityFound()

    fun onPrimaryAction()

    fun onSecondaryAction()
}

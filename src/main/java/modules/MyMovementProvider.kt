package modules

import android.app.Activity
import android.content.Context
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

/**
 * Service locator of the feature modules. The Application installs a factory per module at process
 * start; each module is built on first use, started with onCreate(applicationContext) and kept
 * until clear().
 */
object MyMovementProvider {

    private val factories = HashMap<Class<*>, () -> Any>()
    private val modules = HashMap<Class<*>, Any>()

    /** The provider itself, as the view models reach it. */
    val sdk: MyMovementProvider
        get() = this

    /** A module built by an earlier factory is dropped, so the next use builds it with this one. */
    fun <T : Any> install(type: Class<T>, factory: () -> T) {
        synchronized(this) {
            factories[type] = factory
            modules.remove(type)
        }
    }

    /** The My movement module, or null when none is installed. */
    fun getInstance(activity: Activity): MyMovementInterface? =
        get(activity, MyMovementInterface::class.java) { it.onCreate(activity.applicationContext) }

    fun getFacilityInterface(context: Context): FacilityAreaInterface =
        findFacilityInterface(context) ?: throw IllegalStateException("no facility module installed")

    /** The facility area module, or null when none is installed. */
    fun findFacilityInterface(context: Context): FacilityAreaInterface? =
        get(context, FacilityAreaInterface::class.java) { it.onCreate(context.applicationContext) }

    fun getOtherFeature(activity: Activity): OtherInterface? =
        get(activity, OtherInterface::class.java) { it.onCreate(activity.applicationContext) }

    /** Drops the built modules; the next call builds them again. */
    fun clear() {
        synchronized(this) { modules.clear() }
    }

    /** A module is started once, when it is built. */
    private fun <T : Any> get(context: Context, type: Class<T>, start: (T) -> Unit): T? = synchronized(this) {
        modules[type]?.let { return type.cast(it) }
        val module = factories[type]?.invoke()?.let { type.cast(it) } ?: return null
        modules[type] = module
        start(module)
        module
    }
}

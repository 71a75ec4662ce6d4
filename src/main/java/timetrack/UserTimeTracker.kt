package timetrack

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.prefs.AppLogger
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Contador para registrar el tiempo que el usuario lleva realizando una acción.
 *
 * Esta clase es básicamente una sobrecapa sobre un Timer.
 * Provee:
 * - Capa de ciclo de vida para pausar o continuar la ejecución del Timer (según el ciclo de vida).
 * - Acceso LiveData para refrescar ante cambios en el valor del Timer.
 * - Capa de configuración para guardar el tiempo ya indicado previamente, valor que pueda ser resumido.
 *
 * Requisito: Es necesario invocar a ``UserTimeTracker.onResume`` en el onResume de la actividad donde sea creada (sugerido).
 *
 */
class UserTimeTracker(private val context: Context, val trackerId : String, private val lifecycle : Lifecycle, private val hiddenStop : Boolean = true)
    : LifecycleObserver {

    companion object {

        private fun buildPrefsName(id: String): String {
            // One preferences file per trackerId; clearPrefs builds the same name.
            return "UserTimeTracker_${id}"
        }

        /**
         * Limpia los datos de contador para el id indicado.
         */
        fun clearPrefs(context : Context, id : String) {
            val prefs = context.getSharedPreferences(buildPrefsName(id), Context.MODE_PRIVATE)
            with (prefs.edit()) {
                clear()
                apply()
            }
        }

    }

    private var timer : Timer? = null
    private var tickTask : TimerTask? = null //ticktask para asegurar el cancel.

    private var running : Boolean = false

    private val prefs : SharedPreferences = context.getSharedPreferences(buildPrefsName(trackerId), Context.MODE_PRIVATE)
    private val liveElapsed = MutableLiveData<Long>()

    val elapsedLiveData : LiveData<Long> get() = liveElapsed
    /**
     * Tiempo actual acumulado del tracker (contador).
     */
    var elapsedMillis : Long = prefs.getLong("userTimerMills", 0)
        private set

    /**
     * Máximo número de millis con el cual el contador se detiene.
     */
    var maxMillis : Long? = prefs.getLong("userTimerMills_MAX", 0L).let {
        // A stored value of zero or less means no limit.
        if (it > 0) it else null
    }

    val isRunning : Boolean get() = this.running

    private fun startTimer(startWithDelay : Boolean) {

        // Cancels any earlier timer so two tasks never both add 1000 per second.
        this.stopTimer(false)

        //Se deja el valor plano
        liveElapsed.postValue(this.elapsedMillis)

        val timerTaskClosure = this
        this.tickTask = object : TimerTask() {
            override fun run() {
                //La tarea no hace nada si el contador ya fue detenido.
                if (!timerTaskClosure.isRunning) return
                synchronized(timerTaskClosure) {

                    AppLogger.logDebug(this, "TimerTask [${timerTaskClosure.trackerId}] :: run ${timerTaskClosure.elapsedMillis}", "UserTimeTracker")

                    // The limit is checked before adding, so elapsed can pass it: with max 2500
                    // the ticks give 1000, 2000, 3000, and the next tick stops.
                    if (timerTaskClosure.maxMillis != null && timerTaskClosure.elapsedMillis >= timerTaskClosure.maxMillis!!) {
                        timerTaskClosure.stop()
                    } else
                    {
                        timerTaskClosure.elapsedMillis += 1000 //millis
                        timerTaskClosure.liveElapsed.postValue(timerTaskClosure.elapsedMillis)
                    }

                }
            }
        }

        //1 segundo
        this.timer = Timer() //Creamos una nueva instancia
        // Each tick adds a flat 1000 ms; with no delay the first tick adds one second at once.
        this.timer!!.scheduleAtFixedRate(this.tickTask, if (startWithDelay) 1000 else 0, 1000)

    }

    private fun stopTimer(clear : Boolean) {

        this.timer?.cancel()
        this.timer = null

        this.tickTask?.cancel()
        this.tickTask = null

    }

    /**
     * Reinicia el contador y limpia los datos.
     */
    fun reset() {
        this.stop()
        clearPrefs(context, trackerId)
        // Clearing only affects the stored values, so the in-memory ones are reset here too.
        synchronized(this) { this.elapsedMillis = 0 }
        this.maxMillis = null
    }

    /**
     * Inicia el timer, opcionalmente con un delay de 1000 millis.
     */
    fun start(startWithDelay : Boolean) {
        this.running = true
        // When not resumed, only the flag is set and onResume starts the ticks later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.startTimer(startWithDelay)
        }
    }

    fun stop() {
        this.running = false
        this.stopTimer(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

        AppLogger.logWarning(this, "onPause")

        this.stopTimer(false)

        //Cada que se quede en pausa, el contador almacena el valor actual de los millis
        with(this.prefs.edit()) {
            // Saved at every pause so a new instance with the same trackerId continues from this
            // value.
            putLong("userTimerMills", this@UserTimeTracker.elapsedMillis)

            if (!hiddenStop) {
                putLong("pref_pause_timestamp", Calendar.getInstance().timeInMillis)
            }

            apply()
        }

    }

    /**
     * - Inicia el timer y calcula según el valor de timestamp
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        if (this.running) { //Si el contador estaba corriendo...

            if (!hiddenStop) {
                //Se suma el tiempo transcurrido desde la pausa almacenada.

                val pauseTimestamp = this.prefs.getLong("pref_pause_timestamp", 0).let {
                    // A zero or negative stored value means no pause was recorded, and nothing is
                    // added.
                    if (it > 0) it else null
                }

                // Adds the wall-clock gap of the pause, since no ticks run while paused; a resume
                // 90 s after pausing adds 90000 ms.
                synchronized(this) { this.elapsedMillis += (if (pauseTimestamp == null) 0 else (Calendar.getInstance().timeInMillis - pauseTimestamp)) }

            }

            //Reanudamos el tick.
            this.startTimer(false)

        }

        // The pause timestamp is dropped even when not running, so a later resume cannot add an
        // old gap.
        if (!hiddenStop) {
            this.prefs.edit().apply {
                remove("pref_pause_timestamp")
                apply()
            }
        }

    }


}

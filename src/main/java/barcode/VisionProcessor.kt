package barcode

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

/**
 * Base of the ML Kit detectors run on camera frames or pictures: processImage hands an image to
 * detectInImage; its result reaches onSuccess or onFailure on the main thread, and nothing more
 * does once stop() is called.
 */
abstract class VisionProcessor<T>(context: Context) {

    private val executor = ShutdownExecutor(TaskExecutors.MAIN_THREAD)
    private var stopped = false

    fun processImage(image: InputImage) {
        if (stopped) return
        detectInImage(image)
            .addOnSuccessListener(executor) { onSuccess(it) }
            .addOnFailureListener(executor) { onFailure(it) }
    }

    open fun stop() {
        stopped = true
        executor.shutdown()
    }

    abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun onSuccess(barcodes: T)

    abstract fun onFailure(e: Exception)
}

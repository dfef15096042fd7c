/*
 * Closes an ImageProxy when the task it is attached to completes or fails, so CameraX can reuse
 * the frame's buffer and deliver the next one.
 */
package app.scanner

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

internal class ImageProxyCloser<T>(private val imageProxy: ImageProxy) :
    OnCompleteListener<T>, OnFailureListener {
    override fun onComplete(task: Task<T>) {
        imageProxy.close()
    }

    override fun onFailure(e: Exception) {
        imageProxy.close()
    }
}

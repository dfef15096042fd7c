package image.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The owner that [GlobalLifecycle] hands to its observers: its lifecycle is [GlobalLifecycle].
 */
class GlobalLifecycleOwner : LifecycleOwner {
    override val lifecycle: Lifecycle
        get() = GlobalLifecycle
}

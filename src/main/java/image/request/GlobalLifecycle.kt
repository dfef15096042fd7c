/*
 * Provides a Lifecycle that is always resumed: every added observer is moved straight through
 * create, start and resume with one shared owner, and removing an observer does nothing.
 */
package image.request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * A [Lifecycle] implementation that is always [Lifecycle.State.RESUMED].
 */

object GlobalLifecycle : Lifecycle() {
    override fun addObserver(observer: LifecycleObserver) {
        // Only DefaultLifecycleObserver is accepted; any other observer fails with
        // IllegalArgumentException before any callback runs.
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        val defaultLifecycleObserver = observer as DefaultLifecycleObserver
        defaultLifecycleObserver.onCreate(owner)
        defaultLifecycleObserver.onStart(owner)
        defaultLifecycleObserver.onResume(owner)
    }

    override val currentState: State
        get() = State.RESUMED

    override fun removeObserver(observer: LifecycleObserver) {}

    override fun toString() = "coil.request.GlobalLifecycle"

    private val owner = GlobalLifecycleOwner()
}

package app.nav.callbacks

/**
 * Lifecycle callbacks for screens.
 */
interface LifecycleCallbacks {
    fun onStart()

    fun onStop()

    fun onClear()

    /**
     * This matches DialogCallbacks.onReset, so a class implementing both interfaces overrides it
     * once.
     */
    fun onReset()
}

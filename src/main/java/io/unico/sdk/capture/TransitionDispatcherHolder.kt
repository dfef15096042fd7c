/*
 * Holds one shared TransitionDispatcher and forwards lock, menu, navigation and asset requests to
 * it; each forwarding method returns null until dispatcherFor has stored a dispatcher.
 */
package io.unico.sdk.capture

public object TransitionDispatcherHolder {
    /**
     * Volatile so a dispatcher stored by dispatcherFor is visible to the unlocked reads in the
     * forwarding methods.
     */
    @Volatile
    private var dispatcher: TransitionDispatcher? = null

    @JvmStatic
    public fun onShowWhenLocked(locked: LockedRequest): Boolean? {
        // Copying the field to a local keeps the null check and the call on the same dispatcher.
        val d = dispatcher ?: return null
        return d.showWhenLocked(locked)
    }

    @JvmStatic
    public fun postpone(transition: Transition): Boolean? {
        val d = dispatcher ?: return null
        return d.postpone(transition)
    }

    @JvmStatic
    public fun navigateUp(stack: TaskStack): Boolean? {
        val d = dispatcher ?: return null
        return d.navigateUp(stack)
    }

    @JvmStatic
    public fun resolveAsset(assets: AssetsRef, s: String?): String? {
        val d = dispatcher ?: return null
        return d.resolveAsset(assets, s)
    }

    /** Returns the shared dispatcher, creating it from [mode] when none is set yet. */
    public fun dispatcherFor(mode: KeyMode): TransitionDispatcher {
        val existing = dispatcher
        // Once a dispatcher exists it is returned as is, and mode is ignored.
        if (existing != null) return existing
        return synchronized(this) {
            val created = mode.createDispatcher()
            dispatcher = created
            created
        }
    }

    @JvmStatic
    public fun onMenu(menu: MenuRequest): Boolean? {
        val d = dispatcher ?: return null
        return d.handleMenu(menu)
    }

    @JvmStatic
    public fun onLockMessage(message: LockMessage): Boolean? {
        val d = dispatcher ?: return null
        return d.lockMessage(message)
    }
}

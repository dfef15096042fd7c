package io.unico.sdk.capture

/** Handles the activity's transitions, locks, menus and assets for [TransitionDispatcherHolder]. */
interface TransitionDispatcher {
    fun showWhenLocked(locked: LockedRequest): Boolean?

    fun postpone(transition: Transition): Boolean?

    fun navigateUp(stack: TaskStack): Boolean?

    fun resolveAsset(assets: AssetsRef, s: String?): String?

    fun handleMenu(menu: MenuRequest): Boolean?

    fun lockMessage(message: LockMessage): Boolean?
}

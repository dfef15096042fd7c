package io.unico.sdk.capture

/** The mode that makes the shared [TransitionDispatcher] ([TransitionDispatcherHolder.dispatcherFor]). */
interface KeyMode {
    fun createDispatcher(): TransitionDispatcher
}

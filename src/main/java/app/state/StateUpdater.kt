package app.state

import androidx.compose.runtime.MutableState

/** Writes each received value into [state]. */
class StateUpdater<T>(val state: MutableState<T>) : (T) -> Unit {

    /** Stores the value in the state. */
    override fun invoke(value: T) {
        // Each call replaces the stored value, so Compose readers of state recompose with the
        // latest one.
        state.value = value
    }
}

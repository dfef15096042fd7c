package app.state

import androidx.compose.runtime.MutableState
import k3.j_2

/** Writes each received value into [state]. */
class StateUpdater(val state: MutableState<j_2>) : (j_2) -> Unit {

    /** Stores the value in the state. */
    override fun invoke(value: j_2) {
        // Each call replaces the stored value, so Compose readers of state recompose with the
        // latest one.
        state.value = value
    }
}

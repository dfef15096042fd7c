package io.unico.sdk.capture

/** Gives the current value that [Supplier] supplies. */
interface DialogLifecycleSource {
    fun currentValue(): Double?
}

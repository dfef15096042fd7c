package io.unico.sdk.capture

/** Supplies one value on demand, as [Supplier] does. */
interface Provider2 {
    fun onSupply(): Any?
}

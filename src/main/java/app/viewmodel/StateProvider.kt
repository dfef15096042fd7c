package app.viewmodel

import app.viewmodel2.ExtrasViewModelFactory

/**
 * Wraps the factory as a no-argument function that always returns it.
 */
class StateProvider(
    @JvmField val state: ExtrasViewModelFactory
) : () -> Any {
    override fun invoke(): Any = state
}

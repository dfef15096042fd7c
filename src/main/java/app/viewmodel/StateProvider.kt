/*
 * Koin parameters producer that returns the wrapped ExtrasViewModelFactory itself on each call.
 */
package app.viewmodel

import app.viewmodel2.ExtrasViewModelFactory
import org.koin.core.parameter.ParametersHolder

class StateProvider(
    @JvmField val state: ExtrasViewModelFactory
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = state
}

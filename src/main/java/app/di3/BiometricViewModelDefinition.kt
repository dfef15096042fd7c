/*
 * Koin definition for the biometric view model; each call builds a new instance with no
 * dependencies taken from Koin.
 */
package app.di3

import vj.BiometricViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BiometricViewModelDefinition : Function2<Scope, ParametersHolder, BiometricViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BiometricViewModel {
        return BiometricViewModel()
    }
}

/*
 * Koin definition object that returns a new ConfirmPasswordViewModel on every invoke; it reads
 * neither the scope nor the parameters holder.
 */
package app.di3

import app.confirmpassword.ConfirmPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ConfirmPasswordViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ConfirmPasswordViewModel {
        return ConfirmPasswordViewModel()
    }
}

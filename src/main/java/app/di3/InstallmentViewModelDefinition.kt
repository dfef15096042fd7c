/*
 * Creates a new InstallmentViewModel whenever Koin invokes it. The scope and parameters passed in
 * are ignored.
 */
package app.di3

import app.installment.InstallmentViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object InstallmentViewModelDefinition : Function2<Scope, ParametersHolder, InstallmentViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): InstallmentViewModel = InstallmentViewModel()
}

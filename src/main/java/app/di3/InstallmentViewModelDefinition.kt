package app.di3

import app.installment.InstallmentViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object InstallmentViewModelDefinition : Function2<Scope, a_2, InstallmentViewModel> {
    /**
     * Each call constructs a fresh instance and takes nothing from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): InstallmentViewModel = InstallmentViewModel()
}

package app.di3

import tornelor.ui.TorneLorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelListDefinition : Function2<Scope, ParametersHolder, TorneLorViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TorneLorViewModel {
        // This is tornelor.ui.TorneLorViewModel, not the inactivate.card class with
        // the same name.
        return TorneLorViewModel()
    }
}

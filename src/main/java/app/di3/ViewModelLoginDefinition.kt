package app.di3

import inactivate.card.TorneLorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelLoginDefinition : Function2<Scope, ParametersHolder, TorneLorViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TorneLorViewModel {
        // This is inactivate.card.TorneLorViewModel, not the tornelor.ui class with
        // the same name.
        return TorneLorViewModel()
    }
}

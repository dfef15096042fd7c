package app.di3

import app.sytarex.ui.SytarexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SytarexViewModelDefinition : Function2<Scope, ParametersHolder, SytarexViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SytarexViewModel {
        // Every call builds a new SytarexViewModel and ignores injected parameters.
        return SytarexViewModel()
    }
}

package app.di3

import br.com.garnovel.feature_my_account.drawing_winners.BraleVexViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores both arguments; every call returns a new BraleVexViewModel without dependencies.
 */
internal object BraleVexViewModelDefinition : Function2<Scope, ParametersHolder, BraleVexViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = BraleVexViewModel()
}

package app.di3

import br.com.garnovel.feature_my_account.drawing_winners.BraleVexViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new BraleVexViewModel without dependencies.
 */
internal object BraleVexViewModelDefinition : Function2<Scope, a_2, BraleVexViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = BraleVexViewModel()
}

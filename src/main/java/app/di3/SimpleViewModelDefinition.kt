package app.di3

import app.profession.search.SearchViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new SearchViewModel without dependencies.
 */
internal object SimpleViewModelDefinition : Function2<Scope, a_2, SearchViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SearchViewModel()
}

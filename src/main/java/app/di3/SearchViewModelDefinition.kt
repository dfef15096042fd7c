/*
 * A singleton definition object that Koin can call to get a new SearchViewModel; the scope and
 * parameters are unused.
 */
package app.di3

import app.profession.search.SearchViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SearchViewModelDefinition : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SearchViewModel()
}

/*
 * Definition object whose invoke builds a new ZipCodeSearchViewModel each time, ignoring the Koin
 * scope and the parameters holder it receives.
 */
package app.di3

import address.search.ZipCodeSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ZipCodeSearchViewModelDefinition : Function2<Scope, ParametersHolder, ZipCodeSearchViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ZipCodeSearchViewModel {
        return ZipCodeSearchViewModel()
    }
}

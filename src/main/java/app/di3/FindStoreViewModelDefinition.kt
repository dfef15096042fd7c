/*
 * Koin definition that builds a new FindStoreViewModel whenever it is called, without reading
 * scope or parameters.
 */
package app.di3

import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FindStoreViewModelDefinition : Function2<Scope, ParametersHolder, FindStoreViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FindStoreViewModel()
}

/*
 * Koin definition object that hands back a new SingleProductDetailViewModel on every invoke,
 * without reading the scope or the parameters it is given.
 */
package app.di3

import app.product.detail.SingleProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleProductDetailViewModelDefinition : Function2<Scope, ParametersHolder, SingleProductDetailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SingleProductDetailViewModel {
        return SingleProductDetailViewModel()
    }
}

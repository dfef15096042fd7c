/*
 * Koin definition that returns a new ConsultProductPriceViewModel per invocation, taking no values
 * from the scope or the parameters.
 */
package app.di3

import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConsultProductPriceViewModelDefinition : Function2<Scope, ParametersHolder, ConsultProductPriceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ConsultProductPriceViewModel()
}

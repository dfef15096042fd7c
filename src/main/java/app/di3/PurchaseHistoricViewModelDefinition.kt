/*
 * Koin definition producing a new PurchaseHistoricViewModel on every call, leaving scope and
 * parameters unread.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qp.PurchaseHistoricViewModel

object PurchaseHistoricViewModelDefinition : Function2<Scope, ParametersHolder, PurchaseHistoricViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PurchaseHistoricViewModel()
}

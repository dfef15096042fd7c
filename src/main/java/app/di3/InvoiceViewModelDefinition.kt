/*
 * Koin definition that returns a new InvoiceViewModel on each invocation and does not read the
 * scope or parameters.
 */
package app.di3

import app.productdetail.InvoiceViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object InvoiceViewModelDefinition : Function2<Scope, ParametersHolder, InvoiceViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = InvoiceViewModel()
}

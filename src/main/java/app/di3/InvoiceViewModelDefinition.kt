package app.di3

import app.productdetail.InvoiceViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new InvoiceViewModel without dependencies.
 */
internal object InvoiceViewModelDefinition : Function2<Scope, a_2, InvoiceViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = InvoiceViewModel()
}

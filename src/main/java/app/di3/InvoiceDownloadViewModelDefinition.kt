/*
 * Returns a fresh InvoiceDownloadViewModel every time Koin calls it; the scope and parameters are
 * never consulted.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.detail.InvoiceDownloadViewModel

object InvoiceDownloadViewModelDefinition : Function2<Scope, ParametersHolder, InvoiceDownloadViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InvoiceDownloadViewModel()
}

/*
 * Creates a new PurchaseDetailsViewModel on every call, ignoring both the scope and the
 * parameters.
 */
package app.di3

import app.purchase.compose.PurchaseDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PurchaseDetailsViewModelDefinition: Function2<Scope, ParametersHolder, PurchaseDetailsViewModel> = { _, _ -> PurchaseDetailsViewModel() }

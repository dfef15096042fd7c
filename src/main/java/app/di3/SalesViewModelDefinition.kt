/*
 * Returns a new SessionViewModel from its no-argument constructor, ignoring both inputs.
 */
package app.di3

import app.session3.SessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SalesViewModelDefinition: Function2<Scope, ParametersHolder, SessionViewModel> = { _, _ -> SessionViewModel() }

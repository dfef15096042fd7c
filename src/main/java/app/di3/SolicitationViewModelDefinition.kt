/*
 * Builds a new SolicitationViewModel on each call; the scope and parameters are both ignored.
 */
package app.di3

import app.viewmodel3.SolicitationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SolicitationViewModelDefinition: Function2<Scope, ParametersHolder, SolicitationViewModel> = { _, _ ->
    SolicitationViewModel()
}

/*
 * Koin definition that builds a new CardAccessViewModel on each call, ignoring the scope and any
 * parameters.
 */
package app.di3

import card.access.viewmodel.CardAccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardAccessViewModelDefinition: Function2<Scope, ParametersHolder, CardAccessViewModel> = { _, _ ->
    CardAccessViewModel()
}

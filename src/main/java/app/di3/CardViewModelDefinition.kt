/*
 * Creates a new KoinViewModel with no arguments, ignoring both the scope and the parameters.
 */
package app.di3

import app.cardviews.KoinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardViewModelDefinition: Function2<Scope, ParametersHolder, KoinViewModel> = { _, _ ->
    KoinViewModel()
}

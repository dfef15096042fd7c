/*
 * Returns a new PlansViewModel on each call; the scope and parameters are unused.
 */
package app.di3

import app.viewmodel3.PlansViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlansViewModelDefinition: Function2<Scope, ParametersHolder, PlansViewModel> = { _, _ -> PlansViewModel() }

/*
 * Creates a fresh MainViewModel on each call; both lambda arguments are ignored.
 */
package app.di3

import app.home.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainViewModelDefinition: Function2<Scope, ParametersHolder, MainViewModel> = { _, _ -> MainViewModel() }

/*
 * Creates a new OptionsViewModel on each call without reading the scope or the parameters.
 */
package app.di3

import feature.selection.OptionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OptionsViewModelDefinition: Function2<Scope, ParametersHolder, OptionsViewModel> = { _, _ -> OptionsViewModel() }

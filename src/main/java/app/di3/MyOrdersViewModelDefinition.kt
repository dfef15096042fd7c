package app.di3

import app.viewmodel3.SeltaDorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Yields a SeltaDorViewModel built without arguments; inputs are ignored.
 */
val MyOrdersViewModelDefinition: Function2<Scope, ParametersHolder, SeltaDorViewModel> = { _, _ -> SeltaDorViewModel() }

package app.di3

import app.viewmodel3.SolicitationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No arguments are read; each invocation constructs a separate SolicitationViewModel.
 */
val CartViewModelDefinition: Function2<Scope, ParametersHolder, SolicitationViewModel> = { _, _ ->
    SolicitationViewModel()
}

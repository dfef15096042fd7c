package app.di3

import app.viewmodel3.SolicitationViewModel

/**
 * No arguments are read; each invocation constructs a separate SolicitationViewModel.
 */
val CartViewModelDefinition: Function2<na0.e_2, ka0.a_2, SolicitationViewModel> = { _, _ ->
    SolicitationViewModel()
}

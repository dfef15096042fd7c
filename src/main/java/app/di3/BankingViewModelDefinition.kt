package app.di3

import dueDate.ui.DueDateChangeViewModel

/**
 * Both arguments unused; each invocation builds a separate DueDateChangeViewModel.
 */
val BankingViewModelDefinition: Function2<na0.e_2, ka0.a_2, DueDateChangeViewModel> = { _, _ ->
    DueDateChangeViewModel()
}

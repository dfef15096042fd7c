/*
 * Builds a new DueDateChangeViewModel on every call, ignoring both the scope and the parameters.
 */
package app.di3

import dueDate.ui.DueDateChangeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DueDateChangeViewModelDefinition: Function2<Scope, ParametersHolder, DueDateChangeViewModel> = { _, _ ->
    DueDateChangeViewModel()
}

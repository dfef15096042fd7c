/*
 * Koin definition that builds a new DueDateConfirmViewModel on each invocation and reads neither
 * the scope nor the parameters.
 */
package app.di3

import dueDate.ui.DueDateConfirmViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DueDateConfirmViewModelDefinition : Function2<Scope, ParametersHolder, DueDateConfirmViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = DueDateConfirmViewModel()
}

package app.di3

import dueDate.ui.DueDateConfirmViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new DueDateConfirmViewModel without dependencies.
 */
internal object DueDateConfirmViewModelDefinition : Function2<Scope, a_2, DueDateConfirmViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = DueDateConfirmViewModel()
}

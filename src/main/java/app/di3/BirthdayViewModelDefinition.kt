/*
 * Builds a new BirthdayViewModel for Koin on each call, ignoring both the scope and any
 * parameters.
 */
package app.di3

import account.birthday.BirthdayViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BirthdayViewModelDefinition : Function2<Scope, ParametersHolder, BirthdayViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BirthdayViewModel = BirthdayViewModel()
}

package app.di3

import account.birthday.BirthdayViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object BirthdayViewModelDefinition : Function2<Scope, a_2, BirthdayViewModel> {
    /**
     * Each call builds a new instance. No dependencies are resolved here.
     */
    override fun invoke(p1: Scope, p2: a_2): BirthdayViewModel = BirthdayViewModel()
}

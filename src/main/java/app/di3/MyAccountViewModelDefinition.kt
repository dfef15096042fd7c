/*
 * Koin definition that returns a new MyAccountViewModel on each invocation and ignores both the
 * scope and the parameters.
 */
package app.di3

import myaccount.MyAccountViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MyAccountViewModelDefinition : Function2<Scope, ParametersHolder, MyAccountViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = MyAccountViewModel()
}

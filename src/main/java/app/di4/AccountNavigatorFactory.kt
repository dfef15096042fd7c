/*
 * Koin definition function that builds an AccountNavigator around the Fragment passed as the first
 * injection parameter.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.AccountNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountNavigatorFactory : Function2<Scope, ParametersHolder, AccountNavigator> {
    /**
     * A null or non-Fragment first parameter makes the cast throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountNavigator = AccountNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

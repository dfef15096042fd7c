/*
 * Koin definition function that builds a HomeNavigator around the Fragment passed as the first
 * injection parameter.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation.HomeNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeNavigatorFactory : Function2<Scope, ParametersHolder, HomeNavigator> {
    /**
     * A null or non-Fragment first parameter makes the cast throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomeNavigator = HomeNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

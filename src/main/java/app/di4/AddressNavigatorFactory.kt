/*
 * Koin definition function that builds an AddressNavigator around the Fragment passed as the first
 * injection parameter.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.AddressNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressNavigatorFactory : Function2<Scope, ParametersHolder, AddressNavigator> {
    /**
     * The cast fails when the first parameter is null or not a Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddressNavigator = AddressNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

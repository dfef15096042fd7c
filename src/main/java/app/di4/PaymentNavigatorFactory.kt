/*
 * Koin definition function that builds a PaymentNavigator around the Fragment passed as the first
 * injection parameter.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.PaymentNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentNavigatorFactory : Function2<Scope, ParametersHolder, PaymentNavigator> {
    /**
     * The cast fails when the first parameter is null or not a Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentNavigator = PaymentNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

package app.di4

import androidx.fragment.app.Fragment
import card.navigation.CardRequestNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardRequestNavigatorFactory : Function2<Scope, ParametersHolder, CardRequestNavigator> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CardRequestNavigator = CardRequestNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

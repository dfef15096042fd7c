package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.ShoppingNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShoppingNavigatorFactory : Function2<Scope, ParametersHolder, ShoppingNavigator> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShoppingNavigator = ShoppingNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

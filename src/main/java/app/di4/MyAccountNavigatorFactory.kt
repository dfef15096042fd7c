package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.MyAccountNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyAccountNavigatorFactory : Function2<Scope, ParametersHolder, MyAccountNavigator> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyAccountNavigator = MyAccountNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

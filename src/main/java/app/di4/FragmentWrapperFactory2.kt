package app.di4

import androidx.core.app.u_2
import androidx.fragment.app.Fragment
import app.navigation2.ShoppingNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentWrapperFactory2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The cast throws unless u_2.d yields a non-null Fragment; the result is typed Any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ShoppingNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

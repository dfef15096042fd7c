package app.di4

import androidx.core.app.u_2
import androidx.fragment.app.Fragment
import app.navigation2.AccountNavigator2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentWrapperFactory1 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The cast throws unless u_2.d yields a non-null Fragment; callers receive Any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = AccountNavigator2(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.AccountNavigator2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountNavigator2Factory : Function2<Scope, ParametersHolder, AccountNavigator2> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountNavigator2 = AccountNavigator2(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

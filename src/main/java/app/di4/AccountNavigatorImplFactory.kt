package app.di4

import androidx.fragment.app.Fragment
import app.account.navigation.AccountNavigatorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountNavigatorImplFactory : Function2<Scope, ParametersHolder, AccountNavigatorImpl> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountNavigatorImpl = AccountNavigatorImpl(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

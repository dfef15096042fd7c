package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.PasswordRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PasswordRouterFactory : Function2<Scope, ParametersHolder, PasswordRouter> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PasswordRouter = PasswordRouter(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

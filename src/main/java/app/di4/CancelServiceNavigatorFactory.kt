package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.CancelServiceNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CancelServiceNavigatorFactory : Function2<Scope, ParametersHolder, CancelServiceNavigator> {
    /**
     * The cast throws unless the first parameter is a non-null Fragment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CancelServiceNavigator = CancelServiceNavigator(params.elementAt<Fragment>(0, Fragment::class) as Fragment)
}

/*
 * Koin definition creating a ServiceProvider with its no-argument constructor; the scope and
 * parameters are not consulted.
 */
package app.di3

import provider.ServiceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceProviderFactory : Function2<Scope, ParametersHolder, ServiceProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServiceProvider {
        return ServiceProvider()
    }
}

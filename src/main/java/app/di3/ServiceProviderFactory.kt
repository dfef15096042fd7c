package app.di3

import provider.ServiceProvider

/**
 * No scope lookups; every invocation constructs a new ServiceProvider.
 */
object ServiceProviderFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, ServiceProvider> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): ServiceProvider {
        return ServiceProvider()
    }
}

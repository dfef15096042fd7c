/*
 * Koin definition for the Black Friday repository: it resolves ManagementWebService from the
 * calling scope and hands it to the constructor.
 */
package app.di3

import account.address.BlackFridayRepositoryImpl
import br.com.garnovel.data_remote.service.ManagementWebService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BlackFridayRepositoryDefinition : Function2<Scope, ParametersHolder, BlackFridayRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): BlackFridayRepositoryImpl {
        // The null qualifier takes the unnamed ManagementWebService definition.
        return BlackFridayRepositoryImpl(
            p1.get(
                ManagementWebService::class,
                null
            )
        )
    }
}

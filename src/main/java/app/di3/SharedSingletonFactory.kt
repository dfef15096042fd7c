/*
 * Koin definition constructing an EvdeNorMessageCenterBridge; each call yields a new bridge, so
 * sharing one relies on registering it as a single.
 */
package app.di3

import app.evdenor.EvdeNorMessageCenterBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedSingletonFactory : Function2<Scope, ParametersHolder, EvdeNorMessageCenterBridge> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvdeNorMessageCenterBridge {
        return EvdeNorMessageCenterBridge()
    }
}

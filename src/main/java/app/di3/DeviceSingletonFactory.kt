/*
 * Koin definition returning a newly constructed DeviceProvider; how many instances exist depends
 * on how it is registered.
 */
package app.di3

import device.DeviceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceSingletonFactory : Function2<Scope, ParametersHolder, DeviceProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceProvider {
        return DeviceProvider()
    }
}

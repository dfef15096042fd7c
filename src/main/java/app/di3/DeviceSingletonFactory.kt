package app.di3

import device.DeviceProvider

/**
 * Ignores scope and parameters; a new DeviceProvider is built per invocation.
 */
object DeviceSingletonFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, DeviceProvider> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): DeviceProvider {
        return DeviceProvider()
    }
}

/*
 * Builds a DeviceIdProvider on the Android Application held by the Koin scope;
 * androidApplication() throws if Koin was started without an Android context.
 */
package app.di3

import app.storage.DeviceIdProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DeviceIdProviderDefinition : Function2<Scope, ParametersHolder, DeviceIdProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = DeviceIdProvider(p1.androidApplication())
}

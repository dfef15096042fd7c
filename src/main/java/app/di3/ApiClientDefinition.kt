package app.di3

import app.storage.DeviceIdProvider
import ka0.a_2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * Needs Koin started with an Android context; uses the application, not an activity.
 */
internal object ApiClientDefinition : Function2<Scope, a_2, DeviceIdProvider> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = DeviceIdProvider(p1.androidApplication())
}

package app.di3

import app.storage.EncryptedPrefs
import ka0.a_2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * Needs Koin started with an Android context; uses the application, not an activity.
 */
internal object PreferencesDefinition : Function2<Scope, a_2, EncryptedPrefs> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = EncryptedPrefs(p1.androidApplication())
}

/*
 * Koin definition that constructs EncryptedPrefs from the Application registered with Koin;
 * androidApplication() fails if none was provided at startup.
 */
package app.di3

import app.storage.EncryptedPrefs
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferencesDefinition : Function2<Scope, ParametersHolder, EncryptedPrefs> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = EncryptedPrefs(p1.androidApplication())
}

/*
 * Reads and clears per-key "new" badge flags in the injected SettingsStore; a key counts as
 * enabled until disableNewTag writes false for it.
 */
package app.myaccount.compose

import androidx.lifecycle.ViewModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import app.repository.SettingsStore

internal class NewTagViewModel : ViewModel(), KoinComponent {
    @Suppress("UNUSED_PARAMETER")
    private val preferences: SettingsStore by inject(qualifier = null, mode = LazyThreadSafetyMode.SYNCHRONIZED)

    fun isNewTagEnabled(action: String): Boolean {
        // An absent key and a null result from the store both give true.
        return preferences.getBoolean(action, true) ?: true
    }

    fun disableNewTag(action: String) {
        preferences.putBoolean(action, false)
    }
}

/*
 * Exposes a lazily injected SettingsStore, built on first read, where UpdateNowClickHandler stores
 * the chosen level code.
 */
package updatedata.ui

import androidx.lifecycle.ViewModel
import app.repository.SettingsStore
import app.koin.KoinComponent
import org.koin.core.component.inject

class UpdateDataViewModel : ViewModel(), KoinComponent {
    val lastZenreRixRepository = inject<SettingsStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
}

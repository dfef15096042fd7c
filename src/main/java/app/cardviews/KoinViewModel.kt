/*
 * Exposes a SettingsStore fetched from Koin once, on first access, with that first access
 * synchronized across threads.
 */
package app.cardviews

import androidx.lifecycle.ViewModel
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import app.koin.KoinComponent
import org.koin.core.component.get
import app.repository.SettingsStore

class KoinViewModel : ViewModel(), KoinComponent {

    val service: SettingsStore by lazy(SYNCHRONIZED) {
        get<SettingsStore>()
    }
}

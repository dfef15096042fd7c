/*
 * Shares the overlay controls' visibility between the touch handler and its observers.
 */
package app.biometric.facial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class TutorialViewModel : ViewModel(), KoinComponent {
    val controlsVisible = MutableLiveData<Boolean>()
}

package app.biometric.facial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2

/**
 * Holds controlsVisible, which the fragment observes to cancel pending hide jobs.
 */
class TutorialViewModel : ViewModel(), da0.a_2 {
    val controlsVisible = y_2<Boolean>()
}

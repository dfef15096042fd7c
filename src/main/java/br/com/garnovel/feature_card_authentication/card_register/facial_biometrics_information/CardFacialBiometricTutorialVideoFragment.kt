/*
 * Logs analytics for the facial biometric tutorial video screen: a screen view once the fragment
 * attaches, and a "back" button click each time onScreenShown runs.
 */
package br.com.garnovel.feature_card_authentication.card_register.facial_biometrics_information

import android.content.Context
import app.biometric.facial.BiometricTutorialFragment

class CardFacialBiometricTutorialVideoFragment : BiometricTutorialFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logScreenView("facial_biometric_tutorial_video")
    }

    override fun onScreenShown() {
        logButtonClick("facial_biometrics_video", "back")
    }
}

/*
 * Empty subclass that uses BiometricTutorialFragment's tutorial behaviour unchanged.
 */
package br.com.garnovel.feature_card.biometric.fragments

import app.biometric.facial.BiometricTutorialFragment

class FacialBiometricTutorialVideoFragment : BiometricTutorialFragment() {
}

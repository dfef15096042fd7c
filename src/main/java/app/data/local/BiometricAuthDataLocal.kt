/*
 * Pairs a cpf and password with a flag that records whether the biometric request was answered.
 */
package app.data.local

data class BiometricAuthDataLocal(
    val cpf: String,
    val password: String,
    val hasAnsweredBiometricRequest: Boolean
)

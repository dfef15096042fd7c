/*
 * Holds a cpf, a password and whether the biometric request was answered.
 */
package biometric

data class BiometricAuthModel(
    val cpf: String = "",
    val password: String = "",
    val hasAnsweredBiometricRequest: Boolean = false
)

/*
 * Holds the password card screen state, replaced through copy; error alone is a var, so clearError
 * can null it in place.
 */
package app.passwordcard

import base.BaseViewState
import app.biometric.sheet.PasswordCardInfoSheet

data class PasswordCardViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val pinText: String = "",
    val isCardRequestAdapted: Boolean = false,
    val passwordCardInfoBottomSheet: PasswordCardInfoSheet? = null,
    val inputError: Throwable? = null,
    val isTest: Boolean = false,
) : BaseViewState(error, isLoading) {
    override fun isLoadingState(): Boolean {
        return isLoading
    }

    override fun currentError(): Throwable? {
        return error
    }

    /**
     * No copy is made, so every holder of this object sees the cleared error.
     */
    override fun clearError() {
        error = null
    }
}

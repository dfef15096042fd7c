/*
 * View state of the card onboarding screen, changed through copy and setState; only error is
 * mutable, and clearError clears it in place.
 */
package app.cardregister.onboarding

import viewstate.BaseViewState

data class OnboardingCardViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    internal val bottomSheet: ConditionsDialogFragment? = null,
    internal val showText: Boolean = true,
    internal val showBottomSheet: Boolean = true,
    internal val cpf: String = ""
) : BaseViewState(error, isLoading) {

    override fun clearError() {
        error = null
    }
}

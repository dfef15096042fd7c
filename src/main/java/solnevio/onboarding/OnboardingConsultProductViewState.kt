/*
 * Onboarding consult-product screen state: store info text and a card flag, plus loading and error
 * passed to `BaseViewState`.
 */
package solnevio.onboarding

import base.BaseViewState

data class OnboardingConsultProductViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val storesInfo: String = "",
    val showCard: Boolean = false,
) : BaseViewState(error, isLoading) {
    override fun clearError() {
        error = null
    }
}

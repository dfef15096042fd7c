/*
 * View state holding a loading flag, a physical-store flag and a mutable error that clearError
 * resets to null.
 */
package app.rating2

import viewstate.BaseViewState

data class ConfirmRatingSuccessViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val isFromPhysicalStore: Boolean = false
) : BaseViewState(
    error = error,
    isLoading = isLoading
) {

    override fun clearError() {
        error = null
    }

}

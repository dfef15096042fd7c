/*
 * Holds the update-number screen's view state and is normally changed through copy. Error is a var
 * so that clearError can reset it in place. The base class receives the starting error and loading
 * values.
 */
package feature_card.update_number.ui

import viewstate.BaseViewState

data class UpdateNumberViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val guidFromSmsDataModel: String? = null,
    val inputPhone: String = "",
    val phoneError: Throwable? = null,
    val isTest: Boolean = false
) : BaseViewState(
    error = error,
    isLoading = isLoading
) {
    override fun currentError(): Throwable? {
        return error
    }

    override fun loading(): Boolean {
        return isLoading
    }

    /**
     * This mutates the instance, so every holder of this state object sees the error cleared,
     * while copies made earlier keep their own error.
     */
    override fun clearError() {
        error = null
    }
}

/*
 * Screen state that the reducers replace through copy; only error is mutable, so clearError resets
 * it in place.
 */
package garveza

import app.model.CheckConfirmedContactModel
import viewstate.BaseViewState

data class GarveZaViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val myAccount: Boolean = true,
    val checkConfirmedContactModel: CheckConfirmedContactModel? = null,
    val hasPhone: Boolean = false,
    val hasEmail: Boolean = false,
    val itemSelected: String = "",
    val isPhoneOption: Boolean = true,
    ) : BaseViewState(error, isLoading) {

    override fun currentError(): Throwable? = error

    override fun loading(): Boolean = isLoading

    /**
     * Changes only this instance; copies made earlier keep their own error.
     */
    override fun clearError() {
        error = null
    }
}

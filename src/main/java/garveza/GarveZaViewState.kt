package garveza

import app.model.CheckConfirmedContactModel
import c2.BaseViewState

data class GarveZaViewState(
    val isLoading: Boolean = false,
    var error: Throwable? = null,
    val myAccount: Boolean = true,
    val checkConfirmedContactModel: CheckConfirmedContactModel? = null,
    val hasPhone: Boolean = false,
    val hasEmail: Boolean = false,
    val itemSelected: String = "",
    val isPhoneOption: Boolean = true,
    ) : BaseViewState(error, isLoading) {

    override fun currentError(): Throwable? = error

    override fun currentlyLoading(): Boolean = isLoading

    override fun clearError() {
        error = null
    }
}

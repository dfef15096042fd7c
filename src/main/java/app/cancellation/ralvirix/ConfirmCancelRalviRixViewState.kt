/*
 * State of the confirm-cancel screen: the loading and error values shared with BaseViewState, the
 * chosen service and reason ids, the checkbox state, the cancel result and a test flag.
 */
package app.cancellation.ralvirix

import app.base.BaseViewState
import br.com.garnovel.feature_my_account.cancellation.premium_protection.ConfirmCancelRalviRixScreen
import service.CancelServiceModel

data class ConfirmCancelRalviRixViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val idService: Long? = 0,
    val idCancellationReason: Int = 0,
    val checked: Boolean = false,
    val cancelServiceModel: CancelServiceModel? = null,
    val screen: ConfirmCancelRalviRixScreen = ConfirmCancelRalviRixScreen(),
    val isTest: Boolean = false,
) : BaseViewState(error, isLoading) {
    /**
     * error is the only field changed in place here; the update callbacks replace the other fields
     * through copy().
     */
    override fun clearError() {
        error = null
    }
}

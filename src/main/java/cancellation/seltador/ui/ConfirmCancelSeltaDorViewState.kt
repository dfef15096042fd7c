/*
 * State of the cancellation confirmation screen, updated through copy; loading and error are also
 * passed to BaseViewState's constructor, while the other fields hold request ids, display data and
 * UI flags.
 */
package cancellation.seltador.ui

import app.terms.HtmlDialogFragment
import base.BaseViewState
import br.com.garnovel.feature_my_account.cancellation.premium_truck.ConfirmCancelSeltaDorScreen

data class ConfirmCancelSeltaDorViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val screen: ConfirmCancelSeltaDorScreen = ConfirmCancelSeltaDorScreen(),
    val idService: Long? = 0,
    val idCancellationReason: Int? = 0,
    val listInformation: List<String>? = emptyList(),
    val response: String? = "",
    val checked: Boolean = false,
    val termsBottomSheet: HtmlDialogFragment? = null,
    val isTest : Boolean = false
) : BaseViewState(
    error = error,
    isLoading = isLoading
) {
    override fun clearError() {
        error = null
    }
}

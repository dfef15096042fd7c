/*
 * Immutable screen state for the confirm-data step, which the actions in this package replace
 * through copy and the presenter's setState. Every field has a default, so a fresh state starts
 * with isLottieLoading true, progress 0 and NoOpCallback as the close handler.
 */
package card.register.confirm

import app.sendrequest.SendRequestDataResponseModel
import app.userdata.UserModel
import base.BaseViewState
import com.artech.eaplic.garnovel.R
import passwordinfo.PasswordMoreInfoDialog

data class ConfirmDataViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val passwordMoreInfoBottomSheet: PasswordMoreInfoDialog? = null,
    val progressTitleId: Int = R.string.requesting_garnovel_card,
    val progress: Int = 0,
    val onClosePressed: () -> Unit = NoOpCallback,
    val isResendFlow: Boolean = false,
    val isRequestCardAdaptedFlow: Boolean = false,
    val idDevice: String = "",
    val modelDevice: String = "",
    val userModel: UserModel? = null,
    val isLottieLoading: Boolean = true,
    val sendRequestModel: SendRequestDataResponseModel? = null,
    val resendRequestModel: SendRequestDataResponseModel? = null,
    val isTest: Boolean = false
) : BaseViewState(error, isLoading) {
    /**
     * Error is the one var field, so clearing it changes this instance in place instead of
     * producing a copy.
     */
    override fun clearError() {
        error = null
    }
}

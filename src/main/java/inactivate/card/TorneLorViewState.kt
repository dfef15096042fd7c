/*
 * Screen state for choosing a reason, with three default reasons, the current pick and its id, and
 * confirm and back callbacks.
 */
package inactivate.card

import app.listpicker.ListPickerBottomSheet
import viewstate.BaseViewState

data class TorneLorViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val description: String = "",
    val listReason: List<String>? = listOf("Perda", "Roubo", "Outro"),
    var optionsBottomSheet: ListPickerBottomSheet? = null,
    val reasonSelected: String = "",
    val idReasonSelected: Int = -1,
    val onConfirmClick: () -> Unit = {},
    val onBackScreenInitial: () -> Unit = {},
) : BaseViewState(error, isLoading) {
    override fun clearError() {
        error = null
    }
}

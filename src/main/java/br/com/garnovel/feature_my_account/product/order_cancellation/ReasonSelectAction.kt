/*
 * Click handler for one cancellation-reason row, bound to its position and reason, that toggles
 * the fragment's selection state and its button-enabled flag.
 */
package br.com.garnovel.feature_my_account.product.order_cancellation

import app.cancellation.ReasonCancellationModel

class ReasonSelectAction(
    private val fragment: CancellationReasonFragment,
    private val position: Int,
    private val reason: ReasonCancellationModel
) : () -> Unit {

    override fun invoke() {
        fragment.isButtonEnabled.value = true

        // Tapping the selected row again clears the selection and disables the button.
        if (fragment.selectedIndex.value == position) {
            fragment.isButtonEnabled.value = false
            fragment.selectedIndex.value = CancellationReasonFragment.NO_SELECTION
        } else
            fragment.selectedIndex.value = position

        // Runs in both branches, so a deselecting tap still leaves this row's reason id stored.
        fragment.reasonId.value = reason.id
    }
}

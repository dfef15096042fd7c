/*
 * A callback that only records the cancel tap on the delete confirmation dialog, through the
 * owning fragment.
 */
package br.com.garnovel.feature_card.my_account

internal class DeleteConfirmCancelAction(
    private val fragment: DeleteMyAccountConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick(
            screenName = "delete_acc_confirm_dialog",
            buttonName = "cancel"
        )
    }
}

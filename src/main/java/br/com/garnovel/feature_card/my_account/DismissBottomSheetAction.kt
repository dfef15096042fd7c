/*
 * Dismisses the fragment's bottom sheet if one exists and then clears the reference to it.
 */
package br.com.garnovel.feature_card.my_account

internal class DismissBottomSheetAction(
    private val fragment: DeleteMyAccountConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        fragment.bottomSheet = null
    }
}

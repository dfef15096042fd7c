/*
 * Dismisses the fragment's bottom sheet and clears its reference, sending any exception to the
 * fragment's handleError.
 */
package app.session3

import br.com.garnovel.feature_card.card_management.HomeFragment

class DismissSheetLambda(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment
            .apply {
                try {
                    // also runs on a null result too, so the reference is cleared even when no
                    // sheet was set.
                    bottomSheet?.dismissAllowingStateLoss().also { bottomSheet = null }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
    }

}

/*
 * Callback that dismisses the fragment's detailsSheet, if one exists, and then clears the
 * reference to it.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment

class DismissBottomSheetAction(
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.detailsSheet?.dismissAllowingStateLoss()
        // Clearing the field lets ShowDetailsSheetAction build a new sheet on its next call.
        fragment.detailsSheet = null
    }

}

/*
 * Callback that shows the service terms sheet. It builds the sheet from the optional details when
 * none exists and keeps it on the fragment until DismissBottomSheetAction clears it.
 */
package extract

import app.fragments.showDialogOnce
import br.com.garnovel.feature_card.extract.ExtractFragment
import app.terms.TermsDialogFragment
import service.model.ServiceDetailsModel
import service.model.ValidityStatus

class ShowDetailsSheetAction(
    private val fragment: ExtractFragment,
    private val details: ServiceDetailsModel?,
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.detailsSheet == null) {
            // If details is null, the sheet gets an empty terms list and UNKNOWN validity, so it
            // can still be built.
            fragment.detailsSheet = TermsDialogFragment.newInstance(
                details?.terms ?: emptyList(),
                details?.validityStatus ?: ValidityStatus.UNKNOWN,
                DismissBottomSheetAction(fragment)
            )
        }
        // The sheet's dismiss action clears detailsSheet, so the next call rebuilds it.
        fragment.detailsSheet?.let {
            it.showDialogOnce(fragment)
        }
    }
}

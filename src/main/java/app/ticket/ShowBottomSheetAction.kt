/*
 * Shows the terms dialog as the fragment's bottom sheet and builds one only when none is held; a
 * null state gives empty terms and UNKNOWN validity.
 */
package app.ticket

import app.fragments.showDialogOnce
import app.terms.TermsDialogFragment
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import service.model.ServiceDetailsModel
import service.model.ValidityStatus

class ShowBottomSheetAction(
    private val fragment: MonthExtractFragment,
    private val state: ServiceDetailsModel?
) : () -> Unit {
    override fun invoke() {
        // A held sheet is reused with its earlier terms until DismissBottomSheetAction clears it.
        if (fragment.bottomSheet == null) {
            fragment.bottomSheet = TermsDialogFragment.newInstance(
                term = state?.terms.orEmpty(),
                type = state?.validityStatus ?: ValidityStatus.UNKNOWN,
                onClose = DismissBottomSheetAction(fragment)
            )
        }
        fragment.bottomSheet?.showDialogOnce(fragment)
    }
}

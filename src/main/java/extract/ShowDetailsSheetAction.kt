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
        // An existing sheet is reused; null details give empty terms and UNKNOWN status.
        if (fragment.infoSheet2 == null) {
            fragment.infoSheet2 = TermsDialogFragment.newInstance(
                details?.terms ?: emptyList(),
                details?.validityStatus ?: ValidityStatus.UNKNOWN,
                DismissBottomSheetAction(fragment)
            )
        }
        // The sheet's dismiss action clears infoSheet2, so the next call rebuilds it.
        fragment.infoSheet2?.let {
            it.showDialogOnce(fragment)
        }
    }
}

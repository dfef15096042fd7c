/*
 * Dismisses the fragment's bottom sheet, even after state is saved, and clears the field.
 */
package app.ticket

import br.com.garnovel.feature_card.month_extract.MonthExtractFragment

class DismissBottomSheetAction(
    private val fragment: MonthExtractFragment
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        fragment.bottomSheet = null
    }
}

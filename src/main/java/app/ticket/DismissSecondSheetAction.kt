/*
 * Dismisses the fragment's premium sheet, even after state is saved, and clears the field.
 */
package app.ticket

import br.com.garnovel.feature_card.month_extract.MonthExtractFragment

class DismissSecondSheetAction(
    private val fragment: MonthExtractFragment
) : () -> Unit {
    override fun invoke() {
        fragment.premiumSheet?.dismissAllowingStateLoss()
        fragment.premiumSheet = null
    }
}

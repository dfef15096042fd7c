/*
 * Callback that dismisses premiumSheet with state loss allowed, then nulls the field so later
 * checks find no sheet.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment

class DismissSecondarySheetAction(
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.premiumSheet?.dismissAllowingStateLoss()
        fragment.premiumSheet = null
    }

}

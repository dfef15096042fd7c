/*
 * Callback that dismisses dateSheet with state loss allowed, then nulls the field so later checks
 * find no sheet.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment

class DismissTertiarySheetAction(
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.dateSheet?.dismissAllowingStateLoss()
        fragment.dateSheet = null
    }
}

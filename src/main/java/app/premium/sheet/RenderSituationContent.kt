package app.premium.sheet

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

// Restarts the situation content with the stored arguments on recomposition.
class RenderSituationContent(
    private val sheet: PremiumBottomSheet,
    private val index: Int,
    private val flags: Int,
    private val extra: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // ORs 1 into the stored flags on every restart; the passed changed value is ignored.
        sheet.renderSituation(index, flags or 1, extra, composer)
    }
}

package app.variation

import androidx.compose.runtime.Composer
import app.live.LiveVariationProductModel

class ItemContentUpdater(
    private val owner: VariationSheet,
    private val item: LiveVariationProductModel,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. Bit 1 is added to flags, so 72 becomes 73.
     */
    override fun invoke(composer: Composer, changed: Int) {
        VariationSheet.ProductItem(owner, item, composer, flags or 1)
    }
}

/*
 * Calls the fragment's HomeContent again with the captured flag, mode and changed bits.
 */
package app.session3

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.card_management.HomeFragment

class RenderContentRetryLambda(
    private val fragment: HomeFragment,
    private val showFlag: Boolean,
    private val changedBits: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is always set, so captured bits of 4 become 5.
        fragment.HomeContent(changedBits or 1, mode, composer, showFlag)
    }

}

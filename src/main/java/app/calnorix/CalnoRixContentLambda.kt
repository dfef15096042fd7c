/*
 * Composable function object that draws the fragment's rating item for the score it captured when
 * built.
 */
package app.calnorix

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.nps_rating.CalnoRixFragment

/**
 * Lambda that recomposes the rating item.
 */
internal class CalnoRixContentLambda(
    private val fragment: CalnoRixFragment,
    private val score: String,
    private val captureFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ratingItem(score)
    }
}

package app.calnorix

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.nps_rating.CalnoRixFragment

/**
 * Lambda that recomposes the rating item.
 */
internal class CalnoRixContentLambda(
    private val fragment: CalnoRixFragment,
    private val score: String,
    private val captureFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        paramNestedComposer: Composer?,
        paramShouldCapture: Int
    ) {
        val composer = paramNestedComposer
        val computedFlags = captureFlags or 0x1
        // ratingItem takes flags first and score last, unlike the other content lambdas;
        // shouldCapture is ignored.
        fragment.ratingItem(
            computedFlags,
            composer,
            score
        )
    }
}

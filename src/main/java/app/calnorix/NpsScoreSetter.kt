/*
 * Click action that stores the captured score, parsed as an Int, in the fragment's selected
 * rating.
 */
package app.calnorix

import br.com.garnovel.feature_my_account.nps_rating.CalnoRixFragment

internal class NpsScoreSetter(
    private val fragment: CalnoRixFragment,
    private val score: String
) : () -> Unit {
    override fun invoke() {
        // The score must be a decimal integer, or toInt throws NumberFormatException.
        val ratingValue = score.toInt()
        fragment.selectedRating.value = ratingValue
    }
}

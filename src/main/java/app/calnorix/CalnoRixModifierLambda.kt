package app.calnorix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_my_account.nps_rating.CalnoRixFragment

/**
 * Makes a rating item clickable: the interaction source is remembered on first composition, and
 * a null indication shows no press feedback.
 */
internal fun CalnoRixModifierLambda(
    fragment: CalnoRixFragment,
    score: String
): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = NpsScoreSetter(fragment, score)
    )
}

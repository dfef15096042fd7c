/*
 * Turns any element into an invisible back button. Clicks, with no ripple, go through
 * OnBackPressedLambda, which does nothing when the activity is null.
 */
package br.com.garnovel.feature_my_account.live

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.onBackPressedModifier(
    activity: ComponentActivity?
): Modifier {
    return composed {
        // Remembered within `composed`, so each modified element keeps one stable interaction
        // source.
        val interactionSource = remember { MutableInteractionSource() }

        this.clickable(
            interactionSource = interactionSource,
            indication = null, // Sem efeito visual
            onClick = OnBackPressedLambda(activity)
        )
    }
}

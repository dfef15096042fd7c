/*
 * Returns a composable modifier extension that makes the element clickable without a ripple or
 * other indication and runs the home load handler on tap. The interaction source is remembered
 * across recompositions.
 */
package app.home2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal fun HomeModifierLambda(fragment: MyAccountHomeFragment): @Composable Modifier.() -> Modifier = {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = HomeLoadLambda(fragment)
    )
}

/*
 * Draws a full-width bar in the theme's light primary color with one 40dp left-arrow icon at its
 * start edge, and calls onPress when that icon is tapped. The bar keeps no state and leaves the
 * action to the caller.
 */
package app.userbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors as LocalColors
import com.artech.eaplic.garnovel.R

@Composable
fun BackButton(onPress: () -> Unit) {
    // The background comes before the padding, so the color fills the padded area too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.primary.light)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(40.dp)
                .align(Alignment.CenterStart)
                .composed {
                    // Only the 40dp icon reacts to taps, not the whole bar. Because remember sits
                    // inside composed, the interaction source lasts across recompositions, and
                    // indication = null means a tap shows no ripple.
                    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onPress() }
                },
            painter = painterResource(id = R.drawable.icon_outline_arrow_left_large),
            contentDescription = null,
            tint = LocalColors.current.neutral.gray5,
        )
    }
}

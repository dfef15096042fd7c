/*
 * Builds the animated draw card: a row with rounded left corners whose shadow and border use one
 * color once clicked and another before, over a fixed dark background. The returned lambda runs
 * inside an AnimatedVisibilityScope, and layout size changes animate over 300 ms.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import animation.animateLayoutChange
import kotlinx.coroutines.CoroutineScope
import app.quavimex.LiveBlackFridayDrawModel
import kotlin.Unit

fun LiveScreenAnimatedContent(
    clicked: Boolean,
    showBranch: Boolean,
    onEvent: (LiveIntention) -> Unit,
    coroutineScope: CoroutineScope,
    screen: LiveScreen,
    draw: LiveBlackFridayDrawModel?
): @Composable AnimatedVisibilityScope.() -> Unit = {

    val border = if (clicked) Color(0xFF98E48B) else Color(0xFF54B4F9)

    val modifier = Modifier
        .shadow(8.dp, RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp), true, border, border)
        .background(Color(0xFF020F36), RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
        .border(1.5.dp, border, RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
        .animateLayoutChange(tween(300))
        .liveStateModifier(showBranch, onEvent, coroutineScope)

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The clicked flag picks both the content and the border color, so they switch together in
        // the same recomposition.
        if (clicked) {
            screen.showDrawCardClickedContent()
        } else {
            // A null draw passes an empty title instead of null, and showBranch also goes to the
            // modifier above.
            screen.showDrawCardContent(
                showBranch,
                draw?.title ?: ""
            )
        }
    }
}

/*
 * Draws the blocked-card panel: an outlined surface holding the lock notice and two action
 * buttons. Caller callbacks are wrapped in forwarder objects inside remember, keyed on each
 * callback, so one wrapper instance stays in use across recompositions until a different callback
 * is passed. The default callbacks are do-nothing objects, so the panel can be shown without
 * wiring any handlers.
 */
package app.addresses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import com.artech.eaplic.garnovel.R
import theme.AppTheme
import theme.LocalAppColors
import app.theme2.NeutralPalette
import app.ui3.ActionButton

/**
 * Emits a spacer and a surface as two siblings, so their stacking depends on the caller's layout
 * (in a Column the gap sits above the panel).
 */
@Composable
fun UnlockOptionsSection(onReasonClick: () -> Unit = EmptyReasonAction, onUnlockClick: () -> Unit = EmptyUnlockAction) {
    Spacer(modifier = Modifier.height(24.dp))
    // Zero elevation leaves the 1.5 dp border in the theme's dark primary color as the only
    // outline.
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Notice text comes first, and the two buttons follow, each with 16 dp of space above
            // it.
            BlockedCardContent()
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                text = stringResource(R.string.what_is_the_reason_button),
                onClick = remember(onReasonClick) { ReasonButtonAction(onReasonClick) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                text = stringResource(R.string.unlock_card),
                enabled = true,
                onClick = remember(onUnlockClick) { UnlockCardAction(onUnlockClick) },
                startIcon = R.drawable.icon_outline_unlock,
            )
        }
    }
}

/**
 * Only static text and an icon, with no parameters or state.
 */
@Composable
fun BlockedCardContent() {
    // With a single child, SpaceEvenly leaves equal space on both sides, which centers the column
    // across the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Null description marks the lock icon as decorative, so accessibility services
                // skip it and the heading text beside it carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.icon_outline_lock),
                    contentDescription = null,
                    tint = AppTheme.colors.two.tone2
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.card_blocked),
                    style = AppTheme.typography.extraBold.size18.copy(color = NeutralPalette.gray1)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Two stacked lines: the bold status message and, 4 dp below it, the gray instruction
            // pointing to the button beneath.
            Text(
                text = stringResource(R.string.your_card_currently_blocked),
                style = AppTheme.typography.bold.size14.copy(color = NeutralPalette.gray1)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.to_unlock_click_on_the_button_below),
                style = AppTheme.typography.regular.size14.copy(color = NeutralPalette.gray2)
            )
        }
    }
}

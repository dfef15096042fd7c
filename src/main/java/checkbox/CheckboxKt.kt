/*
 * Draws a toggle row with a state-dependent icon, a 16dp gap and the caller's content, all inside
 * one clipped, clickable area that shows a ripple. A click reports the negated checked value
 * through onCheckedChange, but only while the checkbox is enabled. The checked state lives with
 * the caller, so the icon changes only after the caller passes the new value back in.
 */
package checkbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import ui.theme.PrimaryColors

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    content: @Composable () -> Unit = ComposableSingletons.EmptyContent,
    enabled: Boolean = true
) {

    // The ripple is tinted with PrimaryColors.primaryDeep.
    val indication = ripple(
        color = PrimaryColors.primaryDeep
    )
    // The remembered source keeps one interaction instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Clicks only toggle the state while the checkbox is enabled
    val onClick = remember(enabled, onCheckedChange, checked) {
        {
            if (enabled) {
                // checked is captured when the lambda is built, and the remember keys rebuild it
                // when checked changes; after becoming true, the next click sends false, not a
                // stale true.
                onCheckedChange(!checked)
            }
            // The explicit Unit makes the lambda's result match the click handler type.
            Unit
        }
    }
    val shape: Shape = MaterialTheme.shapes.small

    // Clipping comes before clickable, so the ripple stays inside the small shape.
    val borderModifier = modifier.clip(shape)

    // There are four icons, one for each pair of enabled and checked.
    val icon = if (enabled) {
        if (checked) {
            R.drawable.ic_line_check
        } else {
            R.drawable.ic_line_uncheck_enable
        }
    } else {
        if (checked) {
            R.drawable.ic_line_check_disable
        } else {
            R.drawable.ic_line_uncheck_disable
        }
    }

    val clickable = borderModifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick
    )

    // The padding comes after clickable, so the 4dp stays inside the touch and ripple area.
    Row(
        modifier = clickable.padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(16.dp))
        content()
    }
}

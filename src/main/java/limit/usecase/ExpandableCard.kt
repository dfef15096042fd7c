/*
 * Draws a store card whose expansion the caller controls: isCardExpanded picks the border colour,
 * the chevron direction and whether the address and actions are composed. The card keeps no state,
 * so a header tap changes nothing until the caller flips the flag it passes back in.
 */
package limit.usecase

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import com.artech.eaplic.garnovel.R

/**
 * A store card: the store line with a chevron; a tap on it calls onExpandCard. While
 * isCardExpanded, the card also shows the store's address and two actions, open in maps and call.
 */
@Composable
fun ExpandableCard(
    storeItem: String,
    storeAddress: String,
    onClickOnMap: () -> Unit,
    onClickCall: () -> Unit,
    isCardExpanded: Boolean,
    onExpandCard: () -> Unit,
) {
    // Colours and typography come from composition locals, so the card follows the surrounding
    // theme.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val shape = RoundedCornerShape(8.dp)
    // Border comes before padding in the modifier chain, so the 16dp padding sits inside the
    // 8dp-rounded outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, if (isCardExpanded) colors.primary.medium else colors.neutral.gray3, shape)
            .padding(16.dp)
    ) {
        // Only this header row is clickable; taps on the address or the buttons do not call
        // onExpandCard.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onExpandCard),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the name the width left after the 24dp chevron, so a long name
            // cannot push the chevron out of the row.
            Text(
                text = storeItem,
                modifier = Modifier.weight(1f),
                style = typography.bold.size16.copy(color = colors.neutral.gray1),
            )
            // A null contentDescription marks the chevron as decorative for accessibility
            // services.
            Icon(
                painter = painterResource(
                    if (isCardExpanded) R.drawable.icon_outline_chevron_up else R.drawable.icon_outline_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.primary.medium,
            )
        }
        // When the card is collapsed, these children leave the composition entirely rather than
        // being laid out and hidden.
        if (isCardExpanded) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = storeAddress,
                style = typography.regular.size14.copy(color = colors.neutral.gray2),
            )
            Spacer(Modifier.height(8.dp))
            // Each button only forwards to its callback; opening maps or placing a call is up to
            // the caller.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(
                    text = stringResource(R.string.how_get),
                    onClick = onClickOnMap,
                    leadingIcon = R.drawable.icon_outline_navigation_maps,
                )
                TextButton(
                    text = stringResource(R.string.word_call),
                    onClick = onClickCall,
                    leadingIcon = R.drawable.icon_outline_phone,
                )
            }
        }
    }
}

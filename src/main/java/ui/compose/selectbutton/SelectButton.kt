/*
 * Draws one option row from a ServiceItemData, showing its icon resource, its title string
 * resource and its plain description text, and passes a tap to onClick. The border, text colors
 * and text styles come from LocalAppColors and LocalAppTypography, while the icon fill comes from
 * the caller.
 */
package ui.compose.selectbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import serviceitem.ServiceItemData
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * A bordered row that the user taps to choose an option: the icon on a [primary] tinted square,
 * then the title and the description.
 */
@Composable
fun SelectButton(
    data: ServiceItemData,
    primary: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One 8 dp corner shape serves both the row border and the icon square, so their corners
    // match.
    val shape = RoundedCornerShape(8.dp)
    // The modifier order matters: the first padding leaves an 8 dp gap below the border and
    // outside the tap area, clickable covers the bordered box, and the last padding insets the
    // content 16 dp inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .border(BorderStroke(1.dp, LocalAppColors.current.neutral.border), shape)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A fixed 48 dp square filled with the caller's primary color, with the icon centered on
        // it.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(primary, shape),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description, so only the two texts describe the row.
            Image(painter = painterResource(data.icon), contentDescription = null)
        }
        // weight(1f) gives the texts all the width left after the icon and the 16 dp spacing, so a
        // long description wraps inside the row.
        Column(modifier = Modifier.weight(1f)) {
            // The title is looked up as a string resource id, while the description is shown as
            // the text it already is.
            Text(
                text = stringResource(data.title),
                style = LocalAppTypography.current.bold.size16.copy(
                    color = LocalAppColors.current.neutral.dark
                )
            )
            Text(
                text = data.description,
                style = LocalAppTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.medium
                )
            )
        }
    }
}

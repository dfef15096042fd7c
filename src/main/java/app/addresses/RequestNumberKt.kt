/*
 * Draws a rounded row with the request number on the left and, on the right, either a copy button
 * or a copied notice. The caller owns both the copied flag and the copy action. Pressing the
 * button only calls onCopyPress, and the row shows the notice once the caller passes copied =
 * true.
 */
package app.addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

@Composable
fun RequestNumberRow(
    modifier: Modifier = Modifier,
    requestNumber: String,
    onCopyPress: () -> Unit,
    copied: Boolean,
    color: Color = AppColorsLocal.current.neutral.gray4,
    hasPadding: Boolean = false,
) {
    // This 8dp value is both the top corner radius and the horizontal padding of the copied
    // notice. The bottom corners use it only when hasPadding is true and are otherwise square, so
    // the row can sit flush on whatever is drawn below it.
    val padding = 8.dp
    val textStyle = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.primary.lightest)
    Row(
        modifier
            .background(
                color,
                RoundedCornerShape(
                    topStart = padding,
                    topEnd = padding,
                    bottomStart = if (hasPadding) padding else 0.dp,
                    bottomEnd = if (hasPadding) padding else 0.dp,
                ),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.request_with_number, requestNumber), modifier = Modifier.padding(start = 12.dp), style = textStyle)
        // A weighted spacer with fill = true takes all the width left over, which pushes the copy
        // control to the end of the row.
        Spacer(modifier = Modifier.weight(1f, true))
        if (copied) {
            // heightIn keeps the notice at least 48dp tall, and its horizontal padding reuses the
            // same 8dp as the corners.
            Row(
                modifier = Modifier.heightIn(min = 48.dp).padding(horizontal = padding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.copied),
                    style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.secondary.light),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(painterResource(R.drawable.faturas_filled_pay_03), contentDescription = stringResource(R.string.copied))
            }
        } else {
            TextButton(
                text = stringResource(R.string.copy),
                onClick = onCopyPress,
                leadingIcon = R.drawable.icon_outline_copy_02,
                enabled = true,
                textStyle = AppTypographyLocal.current.bold.size14,
                iconSize = 22f,
            )
        }
    }
}

/*
 * PaymentTextField stacks a Pix or billet icon above a rounded, bordered card and passes all of
 * its parameters on to PaymentTextFieldContent, which draws the card's inside. FieldTitle is a
 * separate label chip: centered text on the primary surface color. Both read colors and text
 * styles from the AppColorsLocal and AppTypographyLocal composition locals, so their look follows
 * whatever theme provides those locals.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Column

@Composable
fun PaymentTextField(
    type: Int = 0,
    value: String,
    label: String? = null,
    isPix: Boolean = false,
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
    showCodeSection: Boolean = false,
    showTicketSummary: Boolean = false,
) {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Payment method icon: Pix or billet
        Image(
            painter = painterResource(
                if (isPix) R.drawable.square_icon_others_pix_payment
                else R.drawable.square_icon_others_billet_payment
            ),
            contentDescription = null,
            modifier = Modifier
                .zIndex(1f)
                .graphicsLayer { }
        )

        val colors = AppColorsLocal.current

        Card(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colors.neutral.gray5,
            border = BorderStroke(1.5.dp, colors.primary.dark),
            elevation = 0.dp
        ) {
            // These arguments are positional and must follow PaymentTextFieldContent's parameter
            // order: ticket-summary flag, isPix, type, value, label, code-section flag, then the
            // two callbacks. Swapping the two Booleans would still compile but would show the
            // wrong sections.
            PaymentTextFieldContent(
                showTicketSummary,
                isPix,
                type,
                value,
                label,
                showCodeSection,
                onValueChange,
                onClick
            )
        }
    }

}

@Composable
fun FieldTitle(text: String) {
    val colors = AppColorsLocal.current

    Box(
        modifier = Modifier
            .background(colors.primary.surface, RoundedCornerShape(8.dp))
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.regular.size14.copy(color = colors.neutral.dark)
        )
    }
}

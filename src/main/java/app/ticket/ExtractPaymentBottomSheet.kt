/*
 * Shows a bottom sheet with a close icon, an illustration, a title, a description and a
 * confirmation button. The base class's renderContent hook draws everything as one column. Both
 * the icon and the button close the sheet through dismiss(); only the icon logs a "close" click
 * first.
 */
package app.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R

class ExtractPaymentBottomSheet : ComposeBottomSheet() {
    @Composable
    override fun renderContent() {
        BottomSheetContent()
    }

    @Composable
    fun BottomSheetContent() {
        // verticalScroll lets the content scroll when it is taller than the sheet. The column
        // centers each child horizontally; the close icon alone overrides this with Alignment.End.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // CloseIconHeader adds three children straight into this column: the icon, a 48dp
            // spacer and the illustration. Top to bottom, the order is icon, spacer, image, title,
            // description, button.
            CloseIconHeader(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 24.dp)
            )
            TitleAndDescription()
            UnderstoodButton()
        }
    }

    @Composable
    private fun UnderstoodButton() {
        // The button is always enabled. Its click dismisses without calling logButtonClick, unlike
        // the close icon.
        ActionButton(
            modifier = Modifier.padding(vertical = 24.dp),
            text = stringResource(R.string.understood),
            enabled = true,
            onClick = { dismiss() }
        )
    }

    @Composable
    private fun CloseIconHeader(modifier: Modifier) {
        // The 8dp start padding comes after size(40.dp), so it falls inside the 40dp box and
        // leaves 32dp for the glyph. Because clickable comes after the padding, the tappable area
        // also excludes that 8dp strip.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .padding(start = 8.dp)
                .composed {
                    // composed allows remember inside the modifier chain, so the same interaction
                    // source is kept across recompositions. indication = null removes any visual
                    // press feedback. The click logs "close" before dismissing.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            logButtonClick("close")
                            dismiss()
                        }
                    )
                },
            tint = LocalAppColors.current.brandPrimary.medium
        )
        Spacer(modifier = Modifier.height(48.dp))
        Image(
            painter = painterResource(
                id = R.drawable.medium_payment_bill_mobile,
            ),
            contentDescription = null,
        )
    }

    @Composable
    private fun TitleAndDescription() {
        // The title has no textAlign. The column centers it as a whole, but if it wraps, its lines
        // are start-aligned within its own width.
        Text(
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.advanced_extract_payment_bottom_sheet_title),
            style = LocalAppTypography.current.extraBold.size22.copy(
                color = LocalAppColors.current.brandPrimary.lightest,
            ),
        )
        // TextAlign.Center keeps the lines of a wrapped description centered, matching the
        // column's centering.
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.advanced_extract_payment_bottom_sheet_description),
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.neutral.gray2,
            ),
            textAlign = TextAlign.Center
        )
    }

}

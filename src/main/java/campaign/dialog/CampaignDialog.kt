/*
 * Shows a bottom sheet that announces a campaign. The caller sets title, startDate and endDate
 * before the sheet renders. renderContent draws layout, which places a close row above a card
 * holding an image, the title, a subtitle with the date range in bold, and an acknowledgment
 * button. Both the button and the close icon call dismiss(), but the icon goes through
 * CloseHandler, which logs the click first. onDismiss then restores soft-input resizing, runs the
 * base dismissal handling and fires dismissCallback last.
 */
package campaign.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.fragments.adjustSoftInputResize
import app.theme2.NeutralPalette
import app.theme2.ExtraBoldTypography
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ActionButton
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R
import android.content.DialogInterface

class CampaignDialog : ComposeBottomSheet() {
    /**
     * Invoked once per onDismiss, after the base class has handled the dismissal; when it is null,
     * nobody is notified.
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Empty by default. card passes startDate and endDate into the date format string, so both
     * should be set before the sheet is shown.
     */
    var startDate: String = ""
    var endDate: String = ""
    var title: String = ""

    @Composable
    override fun renderContent(){
        layout()
    }

    @Composable
    fun card(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.medium_campaign_pula_pula),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 8.dp),
            )
            Text(
                text = title,
                style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.lightest, textAlign = TextAlign.Center),
            )
            // Subtitle followed by the campaign period highlighted in bold
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.jump_jump_subtitle))
                    withStyle(SpanStyle(color = NeutralPalette.gray2, fontWeight = FontWeight.Bold)) {
                        // Only this formatted period gets the bold span; the subtitle text before
                        // it keeps the plain size14 style.
                        append(stringResource(R.string.card_jump_jump_date_value, startDate, endDate))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                style = RegularTypography.size14.copy(color = NeutralPalette.gray2, textAlign = TextAlign.Center),
            )
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp, bottom = 24.dp),
                text = stringResource(R.string.understood),
                enabled = true,
                onClick = { dismiss() }
            )
        }
    }

    @Composable
    fun closeButton (){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // With weights of 0.9 and 0.1, the spacer takes nine tenths of the row and the icon
            // sits in the rightmost tenth.
            Spacer(modifier = Modifier.weight(0.9f))
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium_light),
                contentDescription = null,
                tint = PrimaryPalette.medium,
                modifier = Modifier
                    .weight(0.1f)
                    .composed {
                        // composed gives remember a composition scope, so the same interaction
                        // source is kept across recompositions; indication = null removes the
                        // visual press feedback.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseHandler(this@CampaignDialog)
                        )
                    }
            )
        }
    }

    @Composable
    fun layout() {
        Column(
            modifier = Modifier
                .background(NeutralPalette.gray5)
        ) {
            closeButton()
            card()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        adjustSoftInputResize()
        super.onDismiss(dialog)
        // Runs after super.onDismiss, so the callback fires only once the base class has finished
        // its dismissal handling.
        dismissCallback?.invoke()
    }
}

/*
 * Shows a bottom sheet saying an agreement is available, and lets the user either close it or go
 * on to the offer. renderContent draws layout, which stacks three parts in one scrolling column: a
 * coloured header with a close icon, image, title and description; a bordered card listing three
 * check-marked tips; and an action button. The close icon only calls dismiss(), while the button
 * logs a click, calls dismiss() and then calls onOfferClick. onDismiss runs the base handling
 * first and then calls onDismissCallback, so callers hook into closing through these two callback
 * properties.
 */
package tornelor.ui

import android.content.DialogInterface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography
import limit.usecase.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

internal class AgreementAvailableSheet : ComposeBottomSheet() {

    /**
     * Called by the offer button after dismiss(). It defaults to a no-op, so the sheet still works
     * if the caller never sets it.
     */
    var onOfferClick: (() -> Unit) = {}
    /**
     * Called from onDismiss after the base class has handled the dismissal. It defaults to a
     * no-op, like onOfferClick.
     */
    var onDismissCallback: (() -> Unit) = {}

    @Composable
    override fun renderContent() {
        layout()
    }

    @Composable
    fun layout(){
        // The gray5 background fills the whole sheet behind the parts. verticalScroll lets the
        // sheet scroll when the header, card and button are taller than the space the sheet has.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(LocalAppColors.current.neutral.gray5),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Alignment.End can only be built inside this Column's scope, so it is created here
            // and passed down. header applies it to its outer Box, and the close icon's modifier
            // also builds on it.
            header(modifier = Modifier.align(Alignment.End))
            Tips()
            OfferButton()
        }
    }

    @Composable
    fun OfferButton(){
        // The order of steps is fixed: the click is logged under "see_offer", then the sheet is
        // dismissed, and only then does the caller's onOfferClick run. enabled is always true, so
        // the button is never greyed out.
        ActionButton(
            modifier = Modifier.padding(24.dp),
            text = stringResource(id = R.string.bottom_sheet_agreement_available_button),
            enabled = true,
            onClick = {
                logButtonClick("see_offer")
                dismiss()
                onOfferClick()
            }
        )
    }

    @Composable
    fun header(modifier : Modifier = Modifier){
        Box(
            modifier = modifier
                .background(LocalAppColors.current.primary.main)
                .fillMaxWidth()
        ){
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The close icon sits at the top of the centred column, and its top padding keeps
                // it clear of the sheet edge.
                Icon(
                    painter = painterResource(R.drawable.icon_outline_close_medium),
                    contentDescription = null,
                    // Close icon, clickable without a ripple indication
                    modifier = modifier
                        .composed {
                            // clickable needs a remembered MutableInteractionSource, and remember
                            // only works in a composable scope. composed supplies that scope, so
                            // each element using this modifier gets its own source.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Closing from here only dismisses the sheet; onOfferClick is not
                                // called on this path.
                                dismiss()
                            }
                        }
                        .padding(top = 24.dp),
                    tint = LocalAppColors.current.neutral.gray5,
                )
                // Decorative image with no content description, so screen readers skip it.
                Image(
                    painter = painterResource(R.drawable.medium_success_bill_mobile),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // Title and description are tinted gray5 so they stand out against the
                // primary-coloured header background.
                Text(
                    text = stringResource(id = R.string.bottom_sheet_agreement_available_title),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = LocalAppTypography.current.extraBold.size22.copy(
                        color = LocalAppColors.current.neutral.gray5,
                        textAlign = TextAlign.Center
                    ),
                )
                Text(
                    text = stringResource(id = R.string.bottom_sheet_agreement_available_description),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    style = LocalAppTypography.current.regular.size16.copy(
                        color = LocalAppColors.current.neutral.gray5,
                        textAlign = TextAlign.Center
                    ),
                )
            }
        }
    }

    @Composable
    fun TipItem(textItem: String){
        // Each tip is a 40dp check icon followed by its text 4dp away. The whole row is vertically
        // centred, so a text that wraps onto several lines stays level with the icon.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon has no content description, so only the text is read out.
            Icon(
                painter = painterResource(R.drawable.icon_solid_check_circle_02),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                // The icon keeps its own colours.
                tint = Color.Unspecified
            )
            Text(
                text = textItem,
                modifier = Modifier.padding(start = 4.dp),
                style = LocalAppTypography.current.regular.size16.copy(color = LocalAppColors.current.neutral.gray1)
            )
        }
    }

    @Composable
    fun Tips(){
        // Box draws its children in order, each on top of the one before. The 40dp
        // primary-coloured Spacer is therefore drawn behind the Surface card, which carries the
        // header colour down behind the card's top edge.
        Box {
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(LocalAppColors.current.primary.main)
            )
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(8.dp),
                color = LocalAppColors.current.neutral.gray5,
                border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark),
                elevation = 0.dp
            ){
                Column(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .fillMaxWidth(),
                    ){
                        // A 6 by 25dp rounded bar in the secondary colour, drawn as an accent to
                        // the left of the card title.
                        Box(
                            modifier = Modifier
                                .size(6.dp, 25.dp)
                                .background(LocalAppColors.current.secondary.light, RoundedCornerShape(20.dp))
                        )
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.best_offer_header_title),
                            style = LocalAppTypography.current.extraBold.size18.copy(color = LocalAppColors.current.neutral.gray1),
                        )
                    }
                    // The three tips come from fixed string resources with 16dp gaps between them.
                    // To add a tip, add another Spacer and TipItem pair here.
                    TipItem(stringResource(R.string.bottom_sheet_agreement_available_first_tip))
                    Spacer(modifier = Modifier.height(16.dp))
                    TipItem(stringResource(R.string.bottom_sheet_agreement_available_second_tip))
                    Spacer(modifier = Modifier.height(16.dp))
                    TipItem(stringResource(R.string.bottom_sheet_agreement_available_third_tip))
                }
            }
        }
    }

    /**
     * super.onDismiss runs first, so the base class finishes its own handling before the caller's
     * callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }
}

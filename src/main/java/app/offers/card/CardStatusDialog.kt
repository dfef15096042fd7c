/*
 * Shows a card's status in a bottom sheet, with its layout chosen by isEnabled. When isEnabled is
 * true, the sheet shows a success image, a centered title and subtitle, and a see-offers button.
 * When it is false or null, it shows a shopping-cart image, a mixed-weight message and three
 * numbered conditions instead. Both states end with an understood button. The close icon and that
 * button log a click and then call dismiss(), and onDismiss then runs onDismissCallback. The
 * fields are plain properties rather than Compose state, so changing them does not by itself cause
 * recomposition.
 */
package app.offers.card

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import compose.sheet.ComposeBottomSheet
import com.artech.eaplic.garnovel.R
import app.ui3.PrimaryButton
import secondarybutton.SecondaryButton
import theme.AppFonts
import theme.LocalAppColors
import theme.LocalAppTypography

class CardStatusDialog : ComposeBottomSheet() {

    /**
     * Every check compares with == true, so null behaves exactly like false and shows the disabled
     * layout.
     */
    var isEnabled: Boolean? = null
    var onDismissCallback: (() -> Unit) = {}
    /**
     * If this stays null, the see-offers button still logs its click but then does nothing.
     */
    var onSeeOffer: (() -> Unit)? = null

    @Composable
    override fun renderContent() {
        showLayout()
    }

    @Composable
    fun showLayout() {
        // Scrolling keeps the actions reachable when the content, such as the disabled text plus
        // three conditions, is taller than the sheet.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the close icon is aligned to the end. The image that showIcon also emits
            // inherits the column's horizontal centering.
            showIcon(Modifier.align(Alignment.End))
            showStatus()
        }
    }

    @Composable
    fun showStatus() {
        if (isEnabled == true) {
            showEnabledState()
            // The enabled layout has no condition rows, so a taller 88dp gap is used instead. The
            // disabled layout uses 24dp.
            Spacer(modifier = Modifier.height(88.dp))
        } else {
            showDisabledState()
            Spacer(modifier = Modifier.height(24.dp))
        }
        showActions()
    }

    @Composable
    fun showIcon(modifier: Modifier) {
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_close_medium_light),
            contentDescription = null,
            modifier = modifier
                .padding(16.dp)
                // Close without a ripple indication
                .composed {
                    // Wrapping the clickable in composed lets remember run inside the modifier, so
                    // the same interaction source survives recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The click is logged before dismiss(), so the event is recorded even
                        // though the sheet then closes.
                        logButtonClick("close")
                        dismiss()
                    }
                },
            tint = LocalAppColors.current.primary.icon
        )
        // The image follows the same isEnabled == true test as the text and buttons, so the two
        // states never mix.
        Image(
            painter = painterResource(
                id = if (isEnabled == true) R
                    .drawable.medium_success_card_mobile_hand else R.drawable
                    .medium_shopping_cart_box
            ),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }

    @Composable
    fun showDisabledState() {
        // The bold lead string and the regular complement are joined into one Text, so they wrap
        // as a single paragraph.
        val title = buildAnnotatedString {
            withStyle(SpanStyle(fontFamily = AppFonts.bold)) {
                append(stringResource(id = R.string.card_disabled_title_bold))
            }
            append(stringResource(id = R.string.card_disabled_title_complement))
        }
        Text(
            text = title,
            style = LocalAppTypography.current.regular.body.copy(
                color = LocalAppColors.current.neutral.body
            ),
            modifier = Modifier.padding(horizontal = 32.dp)
        )
        // Pairs of condition number and condition text
        val bullets = listOf(
            R.string.home_card_condition_number_one to R.string.card_disabled_first_item,
            R.string.home_card_condition_number_two to R.string.card_disabled_second_item,
            R.string.home_card_condition_number_three to R.string.card_disabled_third_item
        )

        // The pair order is swapped on purpose here. The condition text (second) becomes title and
        // the number (first) becomes description. showConditionItem draws description first, so
        // each row reads number, then text, for example "one" followed by the first item.
        bullets.forEach {
            showConditionItem(
                title = stringResource(id = it.second),
                description = stringResource(id = it.first)
            )
        }
    }

    @Composable
    fun showActions() {
        if (isEnabled == true) {
            PrimaryButton(
                text = stringResource(id = R.string.card_enabled_see_offers_button_title),
                modifier = Modifier.padding(16.dp),
                onClick = {
                    logButtonClick("see_offer")
                    onSeeOffer?.invoke()
                }
            )
        }
        // This button appears in both states, below the optional primary button. Its arguments are
        // positional: modifier, text, a flag passed as true, and the click handler.
        SecondaryButton(
            Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
            stringResource(id = R.string.understood),
            true,
            {
                logButtonClick("understood")
                dismiss()
            }
        )
    }

    @Composable
    fun showEnabledState() {
        Text(
            text = stringResource(id = R.string.card_enabled_title),
            style = LocalAppTypography.current.bold.title.copy(
                color = LocalAppColors.current.primary.heading,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(horizontal = 32.dp)
        )
        // This 8dp gap separates the enabled title from the subtitle.
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.card_enabled_subtitle),
            style = LocalAppTypography.current.regular.body.copy(
                color = LocalAppColors.current.neutral.body,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(horizontal = 32.dp)
        )
    }

    @Composable
    fun showConditionItem(title: String, description: String) {
        Row(
            modifier = Modifier
                .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description, which is the condition number here, is drawn first in a bold label
            // style. The title text follows, indented 16dp.
            Text(
                text = description,
                style = LocalAppTypography.current.bold.label.copy(
                    color = LocalAppColors.current.neutral.emphasis
                )
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp),
                style = LocalAppTypography.current.regular.body.copy(
                    color = LocalAppColors.current.neutral.body
                )
            )
        }
    }

    /**
     * super.onDismiss runs first so the base dismissal completes. Then the caller's callback fires
     * on every path that reaches onDismiss, including the close icon and the understood button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }
}

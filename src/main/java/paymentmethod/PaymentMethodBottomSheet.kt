/*
 * Builds a Compose bottom sheet about a payment method. Its button labels, texts and click
 * handlers depend on two settings: whether paymentMethod equals defaultCode, and whether isPrimary
 * is true. renderContent draws showContent, which stacks the header, the details and the action
 * buttons in one scrolling column. Callers set the callback fields and both settings before the
 * sheet composes, because every composable here reads them directly. Each clickable element runs
 * its callback, if there is one, and then calls dismiss; onDismiss then runs dismissCallback.
 */
package paymentmethod

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.addresses.selectableItem
import theme.AppFonts
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class PaymentMethodBottomSheet : ComposeBottomSheet() {

    /**
     * Run by the main action button only while isPrimary is true; if it is null, the click only
     * dismisses the sheet.
     */
    var primaryAction: (() -> Unit)? = null
    /**
     * Run by the ghost button, which appears only for defaultCode with isPrimary true, and by the
     * main button when isPrimary is false.
     */
    var secondaryAction: (() -> Unit)? = null
    /**
     * Run by the information item in the details, before the sheet dismisses.
     */
    var infoAction: (() -> Unit)? = null
    /**
     * Picks which of primaryAction and secondaryAction the main button runs and, together with
     * paymentMethod, which texts appear. These are plain properties, not Compose state, so
     * changing them after composition does not redraw the sheet by itself.
     */
    var isPrimary: Boolean = true
    var paymentMethod: Int = defaultCode
    /**
     * Defaults to a no-op so that onDismiss can call it unconditionally.
     */
    var dismissCallback: () -> Unit = { }

    @Composable
    override fun renderContent() {
        showContent()
    }

    @Composable
    fun showActionButtons() {
        // The ghost button appears only in the defaultCode, primary case; every other case puts a
        // 24 dp spacer in its place, which keeps the main button spaced away from the details.
        if (paymentMethod == defaultCode && isPrimary) {
            TextButton(
                text = stringResource(R.string.payment_method_bottom_sheet_ghost_button_text),
                onClick = {
                    secondaryAction?.invoke()
                    dismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )
        } else {
            Spacer(modifier = Modifier.size(24.dp))
        }
        ActionButton(
            text = when {
                // Checked first, so a non-primary sheet shows the same label whatever
                // paymentMethod is; for example, paymentMethod 2 with isPrimary false picks
                // bottom_sheet_attention_button_text, not the _to_pix label.
                !isPrimary ->
                    stringResource(R.string.bottom_sheet_attention_button_text)

                paymentMethod == defaultCode ->
                    stringResource(R.string.bottom_sheet_attention_button_text_to_pix)

                else ->
                    stringResource(R.string.bottom_sheet_attention_button_text_pix)
            },
            onClick = {
                if (isPrimary)
                    primaryAction?.invoke()
                else
                    secondaryAction?.invoke()
                dismiss()
            },
            enabled = true
        )
    }

    @Composable
    fun showContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
        ) {
            // This order is the visual order from top to bottom inside the padded, vertically
            // scrolling column.
            showHeader()
            showDetails()
            showActionButtons()
        }
    }

    @Composable
    fun showHeader() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // The close icon goes through CloseAction, which logs the click before dismissing;
            // unlike the other clickable elements, it runs none of the action callbacks.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .padding(start = 8.dp)
                    .composed {
                        // Close without the ripple indication
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = CloseAction(this@PaymentMethodBottomSheet)
                        )
                    },
                tint = LocalAppColors.current.primary.medium
            )
        }
        Image(
            painter = painterResource(R.drawable.medium_neutral_insight),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    @Composable
    fun showDetails() {
        Text(
            text = stringResource(R.string.payment_method_bottom_sheet_title),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22
                .copy(color = LocalAppColors.current.primary.lightest)
        )

        // There are three text variants. defaultCode with isPrimary true interleaves four plain
        // and four bold segments. defaultCode with isPrimary false gives one plain segment
        // followed by the fourth bold segment. Any other code gives one unstyled string.
        val centeredText: AnnotatedString = if (paymentMethod == defaultCode) {
            if (isPrimary) {
                buildAnnotatedString {
                    append(stringResource(R.string.payment_method_bottom_sheet_text))
                    withStyle(
                        SpanStyle(
                            fontFamily = AppFonts.bold
                        )
                    ) { append(stringResource(R.string.payment_method_bottom_sheet_text_bold)) }
                    append(stringResource(R.string.payment_method_bottom_sheet_text_2))
                    withStyle(
                        SpanStyle(
                            fontFamily = AppFonts.bold
                        )
                    ) { append(stringResource(R.string.payment_method_bottom_sheet_text_bold_2)) }
                    append(stringResource(R.string.payment_method_bottom_sheet_text_3))
                    withStyle(
                        SpanStyle(
                            fontFamily = AppFonts.bold
                        )
                    ) { append(stringResource(R.string.payment_method_bottom_sheet_text_bold_3)) }
                    append(
                        stringResource(R.string.payment_method_bottom_sheet_text_4)
                    )
                    withStyle(
                        SpanStyle(
                            fontFamily = AppFonts.bold
                        )
                    ) { append(stringResource(R.string.payment_method_bottom_sheet_text_bold_4)) }
                }
            } else {
                // Reuses payment_method_bottom_sheet_text_bold_4 from the primary variant as its
                // closing bold segment.
                buildAnnotatedString {
                    append(stringResource(R.string.payment_method_bottom_sheet_text_pix_inactive))
                    withStyle(
                        SpanStyle(
                            fontFamily = AppFonts.bold
                        )
                    ) { append(stringResource(R.string.payment_method_bottom_sheet_text_bold_4)) }
                }
            }
        } else {
            buildAnnotatedString {
                append(stringResource(R.string.payment_method_bottom_sheet_text_pix))
            }
        }

        Text(
            text = centeredText,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size14
                .copy(color = LocalAppColors.current.neutral.gray2)
        )
        // The item's title follows paymentMethod only, not isPrimary; its click runs infoAction
        // and then dismisses, like the buttons.
        selectableItem(
            title = if (paymentMethod == defaultCode) {
                stringResource(R.string.payment_method_bottom_sheet_information_text)
            } else {
                stringResource(R.string.pix_information_description)
            },
            icon = R.drawable.square_icon_cards_doubt,
            onClick = {
                infoAction?.invoke()
                dismiss()
            }
        )
    }

    /**
     * The superclass handling runs first, then dismissCallback, which is how callers learn that
     * the sheet closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    companion object {
        /**
         * The paymentMethod value that enables the ghost button, the long text with bold segments
         * and the information title; any other value gets the alternative texts.
         */
        const val defaultCode = 2
    }
}

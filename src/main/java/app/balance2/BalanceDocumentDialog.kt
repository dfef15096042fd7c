/*
 * Shows a bottom sheet explaining a balance document, with one of three layouts picked by
 * documentTitle. The caller sets documentTitle and onConfirm before the sheet renders.
 * renderContent passes the title into BalanceDialogContent, which draws a close icon, the matching
 * layout and a confirm button. The present and discount layouts list their rules as BalanceCard
 * rows. onConfirm is called by the confirm button and again from onDismiss, so the caller is
 * notified whether the user confirms or closes the sheet.
 */
package app.balance2

import android.content.DialogInterface
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class BalanceDocumentDialog : ComposeBottomSheet() {
    /**
     * Read only while rendering; a null or unmatched title falls through to the present layout.
     */
    var documentTitle: String? = null
    /**
     * Defaults to a no-op, so the sheet works even if the caller never sets it.
     */
    var onConfirm: () -> Unit = {}

    @Composable
    override fun renderContent() {
        // A null title becomes an empty string, which matches neither known title and so selects
        // PresentContent.
        BalanceDialogContent(documentTitle ?: "")
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun BalanceDialogContent(documentTitle: String) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp)
            ) {
                // Tapping the icon only calls dismiss(); the caller hears about it through
                // onDismiss, which calls onConfirm.
                Icon(
                    painter = painterResource(R.drawable.icon_outline_close_large),
                    contentDescription = stringResource(R.string.action_close),
                    modifier = Modifier.align(Alignment.TopEnd)
                        .clickable { dismiss() },
                    tint = PrimaryPalette.medium
                )
            }

            // The content is chosen by matching the title against the known document titles
            when {
                // The match ignores case and uses the localized resource string. A title built
                // from the same resource in the current locale matches, but text in another
                // language or with extra spaces does not.
                stringResource(R.string.balance_document_discount_title).equals(documentTitle, true) -> {
                    DiscountContent()
                }

                stringResource(R.string.balance_document_devolution_title).equals(documentTitle, true) -> {
                    DevolutionContent()
                }

                else -> {
                    // The fallback for every title that is not the discount or devolution one,
                    // including an empty title.
                    PresentContent()
                }
            }

            // Drawn after whichever layout was chosen, so all three layouts end with the same
            // button.
            UnderstoodButton()
        }
    }

    @Composable
    private fun UnderstoodButton() {
        // The button is always enabled and only calls onConfirm; closing the sheet is not done
        // here.
        ActionButton(
            modifier = Modifier.padding(vertical = 24.dp),
            text = stringResource(R.string.understood),
            enabled = true,
            onClick = { onConfirm() }
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun PresentContent() {
        // Each string becomes one checked row in the list below, so adding a resource here adds a
        // row.
        val rules = listOf(
            stringResource(R.string.balance_document_present_first_item),
            stringResource(R.string.balance_document_present_second_item)
        )

        Image(
            painter = painterResource(R.drawable.medium_neutral_giftcard),
            contentDescription = stringResource(R.string.garnovel_balance)
        )

        Text(
            text = stringResource(R.string.balance_document_present_title),
            modifier = Modifier,
            style = ExtraBoldTypography.size22.copy(
                color = PrimaryPalette.lightest
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.balance_document_present_description),
            textAlign = TextAlign.Center,
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2
            )
        )

        // Top and bottom padding set the gap between the description and the rules, and between
        // the rules and the button.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 4.dp, top = 14.dp, bottom = 24.dp)
        ) {
            items(rules) { item ->
                BalanceCard(item)
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun DiscountContent() {
        // Three rules, so three BalanceCard rows; unlike the present layout, the description above
        // them has no centred alignment.
        val rules = listOf(
            stringResource(R.string.balance_document_discount_first_item),
            stringResource(R.string.balance_document_discount_second_item),
            stringResource(R.string.balance_document_discount_third_item)
        )

        Image(
            painter = painterResource(R.drawable.medium_waiting_return_box),
            contentDescription = stringResource(R.string.garnovel_balance)
        )

        Text(
            text = stringResource(R.string.balance_document_discount_title),
            modifier = Modifier,
            style = ExtraBoldTypography.size22.copy(
                color = PrimaryPalette.lightest
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.balance_document_discount_description),
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2
            )
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 4.dp, top = 14.dp, bottom = 24.dp)
        ) {
            items(rules) { item ->
                BalanceCard(item)
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun DevolutionContent() {
        // Has no rules list, so its description carries the 24 dp bottom gap that the lists give
        // the other layouts.
        Image(
            painter = painterResource(R.drawable.medium_warning_holding_a_box),
            contentDescription = stringResource(R.string.garnovel_balance)
        )

        Text(
            text = stringResource(R.string.balance_document_devolution_title),
            modifier = Modifier,
            style = ExtraBoldTypography.size22.copy(
                color = PrimaryPalette.lightest
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.balance_document_devolution_description),
            modifier = Modifier.padding(horizontal = 8.dp)
                .padding(bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2
            )
        )
    }

    @Composable
    internal fun BalanceCard(text: String) {
        // One rule row: a check icon, a 4 dp gap and the rule text, centred vertically.
        Row(
            modifier = Modifier.padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_check_cicle_white),
                contentDescription = stringResource(R.string.garnovel_balance),
                tint = PrimaryPalette.medium
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = text, style = RegularTypography.size14.copy(
                    color = NeutralPalette.gray2
                )
            )
        }
    }

    /**
     * Calling super first keeps the base sheet's dismiss handling before the caller's callback
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onConfirm()
    }
}

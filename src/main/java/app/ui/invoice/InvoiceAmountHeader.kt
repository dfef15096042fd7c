/*
 * Draws an invoice header as a centred column. The status label and the amount share one colour,
 * chosen by the style's status. The amount is 28 sp when the style is expanded and 16 sp when it
 * is compact. Only an expanded style adds a grey date line and a late-amount line in the late
 * colour. Each status has a compact and an expanded enum value, and the layout reads the expanded
 * flag rather than the value's name.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.util.formatCurrency
import com.artech.eaplic.garnovel.R

/**
 * Look of the invoice header: compact (one line, shown while the extract is scrolled) or expanded,
 * for each invoice status.
 */
enum class InvoiceHeaderStyle(val expanded: Boolean) {
    /**
     * The flag is the only difference between a Compact value and its Expanded twin, and the when
     * below pairs them so both get the same label and colour.
     */
    CompactOpen(false),
    CompactClosed(false),
    CompactLate(false),
    CompactPaid(false),
    CompactRenegotiated(false),
    ExpandedOpen(true),
    ExpandedClosed(true),
    ExpandedLate(true),
    ExpandedPaid(true),
    ExpandedRenegotiated(true),
}

/**
 * The invoice's status, amount and, when given, its date and the late amount. The compact style
 * shows the status and amount only.
 */
@Composable
fun InvoiceAmountHeader(
    modifier: Modifier,
    style: InvoiceHeaderStyle,
    amount: Double,
    date: String? = null,
    lateAmount: Double? = null,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The when is an exhaustive expression over the enum, so a new header style needs a branch
    // here before the code compiles.
    val (label, color) = when (style) {
        InvoiceHeaderStyle.CompactOpen, InvoiceHeaderStyle.ExpandedOpen ->
            stringResource(R.string.invoice_header_open) to colors.primary.medium
        InvoiceHeaderStyle.CompactClosed, InvoiceHeaderStyle.ExpandedClosed ->
            stringResource(R.string.invoice_header_closed) to colors.neutral.gray1
        InvoiceHeaderStyle.CompactLate, InvoiceHeaderStyle.ExpandedLate ->
            stringResource(R.string.invoice_header_late) to colors.two.tone2
        InvoiceHeaderStyle.CompactPaid, InvoiceHeaderStyle.ExpandedPaid ->
            stringResource(R.string.invoice_header_paid) to colors.neutral.gray2
        InvoiceHeaderStyle.CompactRenegotiated, InvoiceHeaderStyle.ExpandedRenegotiated ->
            stringResource(R.string.invoice_header_renegotiated) to colors.neutral.gray2
    }
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is always bold at 14 sp; only the colour changes with the status.
        Text(text = label, textAlign = TextAlign.Center, style = typography.bold.size14.copy(color = color))
        Text(
            text = amount.formatCurrency(),
            textAlign = TextAlign.Center,
            style = (if (style.expanded) typography.bold.size28 else typography.bold.size16).copy(color = color)
        )
        // A compact style drops the date and the late amount even when the caller passes them.
        if (style.expanded) {
            // A null date shows no line; otherwise the date is placed into the invoice_header_date
            // string.
            date?.let {
                Text(
                    text = stringResource(R.string.invoice_header_date, it),
                    textAlign = TextAlign.Center,
                    style = typography.regular.size14.copy(color = colors.neutral.gray2)
                )
            }
            // A null, zero or negative late amount shows no line, so 0.0 is hidden and 12.5 is
            // shown formatted as currency.
            lateAmount?.takeIf { it > 0.0 }?.let {
                Text(
                    text = stringResource(R.string.invoice_header_late_amount, it.formatCurrency()),
                    textAlign = TextAlign.Center,
                    style = typography.regular.size14.copy(color = colors.two.tone2)
                )
            }
        }
    }
}

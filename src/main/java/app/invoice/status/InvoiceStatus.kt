/*
 * Defines the fixed set of chip styles for invoice states, each a singleton holding an icon, a
 * label string and up to three colors that StatusChip reads when drawing. Most Extract variants
 * set gray5 text on a PrimaryPalette.lightest background. ExtractPaidStatus and most PayStatement
 * variants keep the defaults. The two Compact variants keep the white background but switch the
 * text to lightest. PayStatementValueStatus is the only state that sets borderColor, so it is the
 * only one whose icon is tinted.
 */
package app.invoice.status

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import com.artech.eaplic.garnovel.R

/**
 * Each status bundles the icon, label and colors that StatusChip reads. Unset colors default to
 * gray2 text on a white background. borderColor, which tints the icon, defaults to Color.Unspecified (no tint).
 */
sealed class InvoiceStatus(
    val iconRes: Int,
    @StringRes val textRes: Int,
    val contentColor: Color = NeutralPalette.gray2,
    val backgroundColor: Color = NeutralPalette.white,
    val borderColor: Color = Color.Unspecified
) {
    /**
     * Dark gray text on the light primary tint; ExtractLateStatus, ExtractOpenStatus,
     * ExtractPaidStatusInside, ExtractPartiallyPaidStatus and ExtractPendingStatus repeat these
     * two colors.
     */
    object ExtractClosedStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_closed,
        textRes = R.string.extract_closed_status,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest
    )

    object PayStatementClosedStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_closed,
        textRes = R.string.pay_statement_closed_status,
    )

    /**
     * Shares icon and label with PayStatementClosedStatus and differs only in text color.
     * StatusChip ignores contentColor when isLarge is true, so the two look the same in the large
     * chip.
     */
    object PayStatementClosedCompact : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_closed,
        textRes = R.string.pay_statement_closed_status,
        contentColor = PrimaryPalette.lightest

    )

    object ExtractLateStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_late,
        textRes = R.string.extract_late_status,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest
    )

    object PayStatementLateStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_late,
        textRes = R.string.pay_statement_late_status,
    )

    object ExtractOpenStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_opened,
        textRes = R.string.extract_open_status,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest
    )

    object PayStatementOpenStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_opened,
        textRes = R.string.pay_statement_open_status,
    )

    object PayStatementOpenCompact : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_opened,
        textRes = R.string.pay_statement_open_status,
        contentColor = PrimaryPalette.lightest
    )

    object ExtractPaidStatusInside : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pay,
        textRes = R.string.extract_paid_status_inside,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest,
    )

    /**
     * Unlike ExtractPaidStatusInside, this keeps the default colors and takes its label from a
     * separate string.
     */
    object ExtractPaidStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pay,
        textRes = R.string.extract_paid_status,
    )

    object ExtractPartiallyPaidStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pay,
        textRes = R.string.extract_partially_paid,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest,
    )

    /**
     * Reuses the Extract label string, so editing extract_partially_paid changes both chips; the
     * pending pair below shares its string the same way.
     */
    object PayStatementPartiallyPaidStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pay,
        textRes = R.string.extract_partially_paid,
    )

    object ExtractPendingStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pending,
        textRes = R.string.extract_pending_status,
        contentColor = NeutralPalette.gray5,
        backgroundColor = PrimaryPalette.lightest
    )

    object PayStatementPendingStatus : InvoiceStatus(
        iconRes = R.drawable.faturas_stroke_pending,
        textRes = R.string.extract_pending_status,
    )

    /**
     * The only state with an icon tint; its text and background keep the defaults.
     */
    object PayStatementValueStatus : InvoiceStatus(
        iconRes = R.drawable.icon_outline_money,
        textRes = R.string.pay_statement_value_status,
        borderColor = PrimaryPalette.lightest
    )
}

/*
 * Defines the fixed set of extract states as singleton objects. Each one bundles the InvoiceStatus
 * shown in the chip, the color of the amount text and an optional description string resource.
 * Unless a state overrides them, color is PrimaryPalette.lightest and descriptionRes is null. The
 * states that leave descriptionRes null are exactly those ExtractStatus sends to StatusTitle, and
 * the ones that set it go to ExtractAmounts, which formats the resource with the caller's text.
 */
package extract.ui

import androidx.compose.ui.graphics.Color
import app.invoice.status.InvoiceStatus
import app.theme2.PrimaryPalette
import app.theme2.TwoPalette
import com.artech.eaplic.garnovel.R

internal sealed class ExtractState(
    val tagState: InvoiceStatus,
    val color: Color = PrimaryPalette.lightest,
    val descriptionRes: Int? = null
) {

    /**
     * These six states keep both defaults, so they have no description and use the default amount
     * color.
     */
    object Pending : ExtractState(InvoiceStatus.ExtractLateStatus)
    object Draft : ExtractState(InvoiceStatus.ExtractOpenStatus)
    object Cancelled : ExtractState(InvoiceStatus.ExtractPartiallyPaidStatus)
    object Rejected : ExtractState(InvoiceStatus.ExtractPaidStatusInside)
    object Expired : ExtractState(InvoiceStatus.ExtractPendingStatus)
    object Unknown : ExtractState(InvoiceStatus.ExtractClosedStatus)
    /**
     * This is the only state that overrides color. It shares its chip status with Pending and its
     * description resource with LatePaid, LateUnpaid and LateOpen.
     */
    object DefaultLate : ExtractState(
        InvoiceStatus.ExtractLateStatus,
        color = TwoPalette.tone2,
        descriptionRes = R.string.extract_late_description
    )

    object Open : ExtractState(
        InvoiceStatus.ExtractOpenStatus,
        descriptionRes = R.string.extract_open_description
    )

    /**
     * This state uses the same chip as Open, and only its description resource is different.
     */
    object PartiallyOpen : ExtractState(
        InvoiceStatus.ExtractOpenStatus,
        descriptionRes = R.string.extract_open_partially_description
    )

    object Paid : ExtractState(
        InvoiceStatus.ExtractPaidStatusInside,
        descriptionRes = R.string.extract_paid_description
    )

    object LatePaid : ExtractState(
        InvoiceStatus.ExtractPaidStatusInside,
        descriptionRes = R.string.extract_late_description
    )

    object LateUnpaid : ExtractState(
        InvoiceStatus.ExtractPendingStatus,
        descriptionRes = R.string.extract_late_description
    )

    object LateOpen : ExtractState(
        InvoiceStatus.ExtractClosedStatus,
        descriptionRes = R.string.extract_late_description
    )
}

/*
 * A fixed set of card presets as a sealed class of singleton objects, each setting a numeric kind,
 * an optional brush, a color, visibility, a CardMode and an InvoiceStatus icon state. Kinds 0, 1
 * and 3 have a palette brush, use that palette's lightest shade as color and stay expanded. Kinds
 * 4 through 8 have no brush, keep the dark primary color and are collapsed. Kind 2 is the only
 * preset with text and value set, and the only one that is not visible. Because text and value are
 * var on singleton objects, a change to them is seen by every user of that preset.
 */
package app.addresses

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.invoice.status.InvoiceStatus
import app.theme2.PrimaryPalette
import app.theme2.SecondaryPalette
import app.theme2.TertiaryPalette

/**
 * The defaults give a hidden, expanded card in the dark primary color, with no brush, text or
 * value and the open-statement icon state. Each preset overrides only the fields that differ from
 * these.
 */
sealed class CardModel(
    val kind: Int,
    val brush: SolidColor? = null,
    val color: Color = PrimaryPalette.dark,
    var text: String? = null,
    var value: Int? = null,
    val visible: Boolean = false,
    val mode: CardMode = CardMode.EXPANDED,
    val iconState: InvoiceStatus = InvoiceStatus.PayStatementOpenStatus
) {

    object CardModelType1 : CardModel(
        1,
        brush = SolidColor(SecondaryPalette.light),
        color = SecondaryPalette.lightest,
        visible = true,
        iconState = InvoiceStatus.PayStatementClosedStatus
    )

    object CardModelType5 : CardModel(
        5,
        brush = null,
        visible = true,
        mode = CardMode.COLLAPSED,
        iconState = InvoiceStatus.PayStatementClosedStatus
    )

    object CardModelType0 : CardModel(
        0,
        brush = SolidColor(TertiaryPalette.light),
        color = TertiaryPalette.lightest,
        visible = true,
        iconState = InvoiceStatus.PayStatementLateStatus
    )

    object CardModelType4 : CardModel(
        4,
        brush = null,
        visible = true,
        mode = CardMode.COLLAPSED,
        iconState = InvoiceStatus.PayStatementLateStatus
    )

    /**
     * Text is a preformatted currency string written here directly rather than read from a
     * resource. Value 80 is stored as a separate number.
     */
    object CardModelType2 : CardModel(
        2,
        brush = null,
        text = "R$ 1.200,00",
        value = 80,
        visible = false,
        iconState = InvoiceStatus.PayStatementOpenStatus
    )

    object CardModelType6 : CardModel(
        6,
        brush = null,
        visible = true,
        mode = CardMode.COLLAPSED,
        iconState = InvoiceStatus.PayStatementOpenStatus
    )

    object CardModelType3 : CardModel(
        3,
        brush = SolidColor(TertiaryPalette.light),
        color = TertiaryPalette.lightest,
        visible = true,
        iconState = InvoiceStatus.PayStatementPendingStatus
    )

    object CardModelType7 : CardModel(
        7,
        brush = null,
        visible = true,
        mode = CardMode.COLLAPSED,
        iconState = InvoiceStatus.PayStatementPendingStatus
    )

    object CardModelType8 : CardModel(
        8,
        brush = null,
        visible = true,
        mode = CardMode.COLLAPSED,
        iconState = InvoiceStatus.PayStatementValueStatus
    )

}

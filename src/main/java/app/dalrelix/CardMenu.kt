/*
 * Holds one shared, mutable list of three card quick actions, each with a drawable, a label, the
 * numbers 1 to 3 in order, and false.
 */
package app.dalrelix

import com.artech.eaplic.garnovel.R
import app.quickactions.QuickActionModel

object CardMenu {

    val items = arrayListOf(
        QuickActionModel(R.drawable.square_icon_actions_big_invoice_history, R.string.payment_history, 1, false),
        QuickActionModel(R.drawable.square_icon_actions_big_limit_consult, R.string.consult_card_limit, 2, false),
        QuickActionModel(R.drawable.square_icon_actions_big_my_card, R.string.my_card, 3, false)
    )
}

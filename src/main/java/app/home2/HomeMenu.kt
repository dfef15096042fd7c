/*
 * Fixed set of quick actions for the home screen. Each action is built from an icon drawable, a
 * label string, a number and a boolean.
 */
package app.home2

import app.quickactions.QuickActionModel
import com.artech.eaplic.garnovel.R

internal object HomeMenu {
    /**
     * The numbers are not list positions: the fourth entry carries 8 and the last carries 9, so an
     * entry's number cannot be derived from its index. arrayListOf gives one mutable list shared
     * by every reader of this object, so any change made through it is seen wherever menuItems is
     * used.
     */
    internal val menuItems = arrayListOf(
        QuickActionModel(R.drawable.square_icon_actions_big_box, R.string.my_orders, 0, true),
        QuickActionModel(R.drawable.square_icon_actions_big_edit_profile, R.string.basic_data, 1, false),
        QuickActionModel(R.drawable.square_icon_actions_big_adress, R.string.my_address, 2, false),
        QuickActionModel(R.drawable.square_icon_actions_big_payment_history, R.string.purchase_history, 8, false),
        QuickActionModel(R.drawable.square_icon_actions_big_bar_code, R.string.consult_price, 3, true),
        QuickActionModel(R.drawable.square_icon_actions_big_search_store, R.string.find_garnovel_store, 4, false),
        QuickActionModel(R.drawable.square_icon_actions_small_contracted_services, R.string.garnovel_services, 5, true),
        QuickActionModel(R.drawable.square_icon_actions_small_gift, R.string.drawing_winners, 6, true),
        QuickActionModel(R.drawable.icon_actions_small_gift_card, R.string.gift_card, 7, true),
        QuickActionModel(R.drawable.square_icon_actions_small_wallet, R.string.garnovel_balance, 9, true)
    )
}

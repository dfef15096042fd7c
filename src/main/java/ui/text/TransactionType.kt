/*
 * Enum of transaction kinds, each pairing a drawable icon with a short string code.
 */
package ui.text

import androidx.annotation.DrawableRes
import com.artech.eaplic.garnovel.R

enum class TransactionType(@DrawableRes val iconRes: Int, val code: String) {

    ENTRY(R.drawable.icon_outline_wallet_plus, "A"),
    OUT(R.drawable.icon_outline_wallet_minus, "Q"),
    LOCKED(R.drawable.icon_outline_lock, "B")
}

package paymentoption

import androidx.annotation.DrawableRes

/**
 * The icon of a [PaymentOptionButton]: the option's own icon, or another drawable (e.g. a disabled
 * look).
 */
sealed class PaymentIcon {
    object Default : PaymentIcon()
    data class Drawable(@DrawableRes val drawable: Int) : PaymentIcon()
}

package paymentoption

import androidx.annotation.DrawableRes

/**
 * The icon of a [PaymentOptionCard]: the option's own icon, or another drawable (e.g. a disabled
 * look).
 */
sealed class PaymentOptionIcon {
    object Default : PaymentOptionIcon()
    data class Custom(@DrawableRes val drawable: Int) : PaymentOptionIcon()
}

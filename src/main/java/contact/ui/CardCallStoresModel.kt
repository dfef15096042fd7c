package contact.ui

import androidx.annotation.DrawableRes
import com.artech.eaplic.garnovel.R

/**
 * One card of the contact screen: its texts, its image and the calls it offers. The service card is
 * the one that shows a phone number; it also offers the number for other locations
 * (onHowToGetClickService).
 */
data class CardCallStoresModel(
    val title: String,
    val subtitle: String,
    val description: String? = null,
    @DrawableRes val image: Int = R.drawable.icon_outline_circle_information,
    val enabled: Boolean = true,
    val onHowToGetClick: () -> Unit = {},
    val phoneNumber: String = "",
    val onHowToGetClickService: () -> Unit = {},
    @DrawableRes val noticeIcon: Int? = null
) {
    val isService: Boolean
        get() = phoneNumber.isNotEmpty()
}

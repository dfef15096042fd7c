/*
 * Draws the phone-number step's cellphone illustration from a drawable resource.
 */
package br.com.garnovel.feature_card_authentication.card_register.phone_number

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

/**
 * The phone-number step's illustration: a cellphone above the form.
 */
@Composable
fun PhoneNumberIllustration() {
    // A null contentDescription leaves the image out of accessibility services, as it is only
    // decoration.
    Image(
        painter = painterResource(R.drawable.medium_neutral_notification_cellphone),
        contentDescription = null
    )
}

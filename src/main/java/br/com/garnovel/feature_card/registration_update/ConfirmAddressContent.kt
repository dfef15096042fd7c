/*
 * Draws the address-confirmation section inside a caller's column: a neutral address illustration,
 * the bold confirmation title, then the address. Drawing the address itself is handed to the
 * fragment passed in.
 */
package br.com.garnovel.feature_card.registration_update

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.registration.model.RegistrationData
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

@Composable
fun ColumnScope.ConfirmAddressContent(
    state: RegistrationData,
    fragment: UpdateRegistrationConfirmAddressFragment
) {
    Image(
        painter = painterResource(id = R.drawable.medium_neutral_address),
        contentDescription = null
    )

    // This 8 dp spacer and the title's 8 dp top padding add up to 16 dp between image and title.
    Spacer(modifier = Modifier.height(8.dp))

    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(id = R.string.confirmAddress_title),
        style = LocalAppTypography.current.extraBold.size20.copy(color = LocalAppColors.current.primary.lightest)
    )

    // With no addressData the section ends at the title and renderAddress is never called.
    state.addressData?.let { fragment.renderAddress(it) }
}

/*
 * Composable content for the error status: one full-width, centered text showing the error
 * description in the regular size14 style and gray2 color. Because it is an invoke operator on
 * AnimatedVisibilityScope, it can only be called from inside an AnimatedVisibility content block,
 * although the scope itself is never used.
 */
package app.bankid

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme2.NeutralPalette
import app.theme2.RegularTypography
import com.artech.eaplic.garnovel.R

internal object ErrorStatusContent {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = stringResource(id = R.string.pay_with_bank_status_description_error),
            modifier = Modifier
                .fillMaxWidth(),
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2,
                textAlign = TextAlign.Center
            )
        )
    }
}

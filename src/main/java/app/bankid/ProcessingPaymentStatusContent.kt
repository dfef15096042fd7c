/*
 * Composable content for the processing-payment status: one full-width, centered text showing the
 * processing description in the regular size14 style and gray2 color. It matches
 * ErrorStatusContent except for the string resource, and, as an AnimatedVisibilityScope invoke
 * operator, it can only be called inside an AnimatedVisibility content block.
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

internal object ProcessingPaymentStatusContent {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = stringResource(id = R.string.pay_with_bank_status_description_processing_payment),
            modifier = Modifier
                .fillMaxWidth(),
            style = RegularTypography.size14.copy(
                color = NeutralPalette.gray2,
                textAlign = TextAlign.Center
            )
        )
    }
}

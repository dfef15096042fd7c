/*
 * Draws the top of the basic-data confirmation step when invoked in a column. It lays out a 16 dp
 * gap, a coin image 150 dp tall and a centred subtitle, in that order. The fragment's income
 * summary follows only when the registration data carries basic data. All text styling comes from
 * the app's composition locals.
 */
package br.com.garnovel.feature_card.registration_update.basic_data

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.registration.model.RegistrationData

class ConfirmBasicDataColumn(
    private val data: RegistrationData,
    private val fragment: UpdateBasicDataFragment
){
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Spacer(modifier = Modifier.height(16.dp))

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.medium_neutral_coin),
            contentDescription = null,
            modifier = Modifier.height(150.dp)
        )

        Text(
            text = stringResource(R.string.confirm_basic_data_sub_title),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest),
        )

        // With basicData null nothing is drawn below the subtitle; the fragment owns the summary,
        // and this class only decides whether to call it.
        data.basicData?.let {
            fragment.renderIncomeSummary(it)
        }

    }
}

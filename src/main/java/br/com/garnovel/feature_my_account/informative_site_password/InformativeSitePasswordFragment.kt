/*
 * Shows an information screen: an illustration, a title and a two-part description, placed between
 * flexible spacers, with one conclude button below them. All of this content is drawn from
 * renderHeader, and renderBody draws nothing. An empty BackHandler takes the system back action
 * and does nothing with it. The conclude button is therefore how the screen moves on: it runs
 * ConcludeAction, which calls onRefresh on the injected passwordViewModel.
 */
package br.com.garnovel.feature_my_account.informative_site_password

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography

class InformativeSitePasswordFragment : AuthCardFragment() {

    /**
     * Koin injects this with the fragment as its parameter; it is internal so that ConcludeAction
     * can reach it.
     */
    internal val passwordViewModel: DialogCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Back navigation is consumed without effect; the screen is left through the conclude button
        BackHandler(onBack = {})
        // The whole screen is drawn in the header slot.
        ConcludeSection()
    }

    @Composable
    override fun renderBody() {}

    @Composable
    fun ConcludeSection() {
        // The outer column has 16dp of side padding, and the inner column adds another 16dp, so
        // the text sits 32dp in from each side.
        GarnovelColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // This spacer and the one below the content both have weight 1F, so any leftover
            // height is split equally between them and the content sits midway above the button.
            Spacer(modifier = Modifier.weight(1F))

            // If the text is taller than its space, it scrolls here while the button stays in
            // place.
            GarnovelColumn(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PasswordInfoContent()
            }

            Spacer(modifier = Modifier.weight(1F))

            val conclude = stringResource(id = R.string.conclude)
            // The button is always enabled, and each composition builds a new ConcludeAction,
            // which works because that class is itself a () -> Unit.
            ActionButton(
                text = conclude,
                enabled = true,
                onClick = ConcludeAction(this@InformativeSitePasswordFragment)
            )

            // Leaves a 24dp gap between the button and the bottom edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * The illustration, the title and the two-part description (the second part in bold).
     */
    @Composable
    fun PasswordInfoContent() {
        val colors = AppColorsLocal.LocalAppColors.current
        val typography = AppTypographyLocal.LocalAppTypography.current
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(R.drawable.medium_success_eletronics),
            contentDescription = stringResource(R.string.informative_site_password_title)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.informative_site_password_title),
            textAlign = TextAlign.Center,
            style = typography.extraBold.heading.copy(color = colors.brandPrimary.lightest)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The first string uses the regular size14 style; the second is added inside a span with
        // the bold font family, so only that part is bold while both keep the size and the gray2
        // color.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.informative_site_password_description_one))
                withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                    append(stringResource(R.string.informative_site_password_description_two))
                }
            },
            textAlign = TextAlign.Center,
            style = typography.regular.size14.copy(color = colors.neutral.gray2)
        )
    }
}

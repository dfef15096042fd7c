/*
 * Shows an onboarding screen that invites the user into a survey: a scrolling column with an
 * illustration, a title and subtitle, a tappable privacy-policy line and a participate button,
 * plus a top bar whose back and close actions both pop the navigation back stack. The scrolling
 * content is drawn from the renderHeader override and the top bar from renderBody, both inherited
 * from AuthCardFragment. Tapping the privacy line lazily builds an HtmlDialogFragment kept in
 * bottomSheet and shows it; the dialog's callback dismisses it and resets the field. The
 * participate button hands navigation to the injected Navigator's openIntro.
 */
package br.com.garnovel.feature_my_account.garnovel_sytarex.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.artech.eaplic.garnovel.R
import app.fragments.showDialogOnce
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import app.terms.HtmlDialogFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import app.userbar.Header

class SytarexOnboardFragment: AuthCardFragment() {

    /**
     * Null until the privacy line is first tapped, and null again after the dialog's callback
     * runs, so the next tap builds a fresh dialog.
     */
    private var bottomSheet: HtmlDialogFragment? = null
    /**
     * Resolved through Koin with this fragment as its parameter; opens the survey screen.
     */
    private val sytarexRouter: Navigator by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        Layout()
    }

    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.sytarex_garnovel_title),
            onBackClick = {
                findNavController().popBackStack()
            },
            onCloseClick = {
                findNavController().popBackStack()
            },
        )
    }

    /**
     * Always enabled, so every tap reaches openIntro with no local checks.
     */
    @Composable
    fun ParticipateButton() {
        ActionButton(
            text = stringResource(R.string.sytarex_i_want_to_participate),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            enabled = true,
            onClick = {
                sytarexRouter.openIntro()
            }
        )
    }

    @Composable
    fun Layout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.imc_medium_liberty_research),
                modifier = Modifier.padding(top = 16.dp),
                contentDescription = null
            )
            Headings()
            Spacer(
                modifier = Modifier.weight(weight = 1.0f, fill = true)
            )
            PrivacyPolicyText()
            ParticipateButton()
        }
    }

    @Composable
    fun PrivacyPolicyText() {
        val description = stringResource(R.string.access_card_privacy_description)

        val nickname = stringResource(R.string.privacy_policy_garnovel)
        // The visible string is the description followed directly by the policy name, with only
        // the name drawn bold in the primary colour.
        val addressText = buildAnnotatedString {
            append(description)
            withStyle(
                style = SpanStyle(
                    color = AppColorsLocal.LocalAppColors.current.primary.main,
                    fontFamily = app.theme2.BoldTypography.fontFamily
                )
            ) {
                append(nickname)
            }
        }


        // The whole Text is clickable, not just the styled policy span.
        val clickModifier = Modifier.clickable {
            // The sheet is created once and clears itself when dismissed.
            if(bottomSheet == null) {
                // Uses the Fragment's getString because this click lambda is not composable, so
                // stringResource cannot be called here.
                val privacyPolicy = getString(R.string.policy_privacy_button)
                bottomSheet = HtmlDialogFragment.newInstance(privacyPolicy, "1") {
                    // Dismissing with state loss allowed lets the callback run even after the
                    // fragment has saved its state.
                    bottomSheet?.dismissAllowingStateLoss()
                    bottomSheet = null
                }
            }
            bottomSheet?.let {
                // The dialog is shown with this fragment as its host, through the showDialogOnce
                // helper.
                it.showDialogOnce(this@SytarexOnboardFragment)
            }
        }

        Text(
            modifier = clickModifier,
            text = addressText,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun Headings() {
        // Uses the same title string as the top bar in renderBody.
        Text(
            text = stringResource(R.string.sytarex_garnovel_title),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.main),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.sytarex_we_want_your_opinion),
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
    }
}

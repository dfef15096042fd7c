/*
 * Shows a "not found" screen for card authentication, reporting that the user's email or phone
 * number could not be found. A boolean fragment argument picks which of the two layouts
 * renderHeader draws. Both layouts stack a warning image and texts, then two buttons. One button
 * opens the support chat and the other opens the stores, both through the Koin-injected presenter.
 * renderBody adds only an optional back button.
 */
package br.com.garnovel.feature_card_authentication.common.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.ArrowActionButton
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import app.fragments.isBottomNavigationVisible
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.navbar.backButton

class EmailAndNumberNotFoundFragment : AuthCardFragment() {
    @Composable
    override fun renderHeader() {
        // A missing bundle or key yields false, so the email variant is the default; only an
        // explicit true shows the number variant.
        val argEmailOrNumber = arguments?.getBoolean("argEmailOrNumber") ?: false
        if (argEmailOrNumber) {
            NumberNotFoundLayout()
        } else {
            EmailNotFoundLayout()
        }
    }

    @Composable
    override fun renderBody() {
        val isGoneBottomNavigation = isBottomNavigationVisible()
        // The back button is drawn only when isBottomNavigationVisible() returns false; when it
        // returns true nothing is rendered in the body.
        if (!isGoneBottomNavigation) {
            backButton({
                // Goes through the activity's OnBackPressedDispatcher, so registered back
                // callbacks run before the default back behaviour; if the fragment is detached,
                // the safe calls make this a no-op.
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        }
    }

    @Composable
    fun EmailNotFoundLayout() {
        // Top padding of 56dp leaves room above the content; horizontalAlignment centers the
        // image, texts and buttons that the helper composables emit into this Column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 56.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The message composable has no Column of its own, so its Image and Texts become
            // direct children of this Column and take its alignment and scrolling.
            EmailNotFoundMessage()
            Spacer(Modifier.weight(1f, true))
            ActionButton(
                text = stringResource(R.string.data_not_found_button),
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = {
                    presenter.openChatLiberty() // help through the support chat
                },
                enabled = true
            )
            // Same presenter actions and strings as in NumberNotFoundLayout; only the message
            // block above differs between the two layouts.
            ArrowActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.not_found_button),
                enabled = true,
                onClick = {
                    presenter.openStores() // contact data is updated in a store
                }
            )
        }
    }

    /**
     * Mirrors EmailNotFoundLayout with identical padding and buttons; a change to one layout's
     * buttons usually needs the same change here.
     */
    @Composable
    fun NumberNotFoundLayout() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 56.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            NumberNotFoundMessage()
            Spacer(Modifier.weight(1f, true))
            ActionButton(
                text = stringResource(R.string.data_not_found_button),
                modifier = Modifier.padding(bottom = 16.dp),
                onClick = {
                    presenter.openChatLiberty() // help through the support chat
                },
                enabled = true
            )
            ArrowActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.not_found_button),
                enabled = true,
                onClick = {
                    presenter.openStores() // contact data is updated in a store
                }
            )
        }
    }

    @Composable
    private fun EmailNotFoundMessage() {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and only the texts are announced.
        Image(
            painter = painterResource(id = R.drawable.medium_warning_email_mobile),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(id = R.string.email_not_found_title),
            modifier = Modifier.padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.bold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
        )
        Text(
            text = stringResource(id = R.string.email_not_found_subtitle),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
        )
    }

    @Composable
    private fun NumberNotFoundMessage() {
        // Uses a different drawable from the email message; the title and subtitle styles below
        // match EmailNotFoundMessage.
        Image(
            painter = painterResource(id = R.drawable.medium_warning_email_mobile_hand),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Text(
            text = stringResource(id = R.string.number_not_found_title),
            modifier = Modifier.padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.bold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest)
        )
        Text(
            text = stringResource(id = R.string.number_not_found_subtitle),
            modifier = Modifier.padding(bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
        )
    }

    /**
     * Resolved lazily by Koin with this fragment passed as a parameter; the first access happens
     * inside a button click lambda, not during construction or composition.
     */
    private val presenter: CepRegisterFlowView by inject { parametersOf(this) }
}

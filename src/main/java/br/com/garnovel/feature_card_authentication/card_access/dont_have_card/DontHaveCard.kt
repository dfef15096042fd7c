/*
 * Fragment screen that shows a card illustration, a title, a description and two action buttons in
 * the header slot, and a back button in the body slot. renderHeader reads a string argument and
 * passes it to Screen. Screen lays out a scrollable content column above a button row that stays
 * at the bottom, and hands that string, with the fragment, to the create-account action.
 */
package br.com.garnovel.feature_card_authentication.card_access.dont_have_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import card.access.dialogs.CallPhoneAction
import card.access.dialogs.DismissCardAction
import app.cardregister.view.CepRegisterView
import com.artech.eaplic.garnovel.R
import app.navbar.backButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import secondarybutton.SecondaryActionButton
import theme.LocalPalette
import theme.LocalTypography

class DontHaveCard: AuthCardFragment() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    internal val viewModel: CepRegisterView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // When arguments is null or the key is absent, this yields an empty string, so Screen
        // always gets a non-null value. That value reaches CallPhoneAction unchanged.
        val cpf = arguments?.getString("arg_create_account_cpf") ?: ""
        Screen(cpf)
    }

    @Composable
    override fun renderBody() {
        // Back goes through the activity's OnBackPressedDispatcher, so any registered back
        // callbacks run before the default behaviour. If the fragment has no activity, the safe
        // calls make the click do nothing.
        backButton(onClick = {
            activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }

    /**
     * The primary button comes first, then the secondary, with 16dp between them and 24dp below.
     * Both are always enabled. This is not a ColumnScope extension, so the stacking comes from the
     * parent layout, here the outer Column in Screen.
     */
    @Composable
    fun ActionButtons(
        createAccountText: String,
        onCreateAccount: () -> Unit,
        findStoresText: String,
        onFindStores: () -> Unit
    ) {
        ActionButton(
            text = createAccountText,
            onClick = onCreateAccount,
            enabled = true
        )

        Spacer(modifier = Modifier.height(16.dp))

        SecondaryActionButton(
            text = findStoresText,
            enabled = true,
            onClick = onFindStores
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    fun Screen(
        card: String = ""
    ) {
        // The 16dp horizontal padding applies to both the content and the buttons. There is no
        // vertical padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1F) gives this column all the height the buttons leave free, which keeps the
            // buttons pinned to the bottom. verticalScroll lets the content scroll when the screen
            // is too short. Arrangement.Center centres the content when it fits.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1F, fill = true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Card illustration
                Image(
                    painter = painterResource(R.drawable.medium_garnovel_card_super_card),
                    contentDescription = null,
                )

                // Title
                Text(
                    text = stringResource(R.string.access_dont_have_card_title),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 24.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    ),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.extraBold.size20.copy(
                        color = LocalPalette.current.primary.lightest
                    )
                )

                // Description
                Text(
                    text = stringResource(R.string.access_dont_have_card_description),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.regular.size14.copy(
                        color = LocalPalette.current.neutral.gray2
                    )
                )
            }

            // CallPhoneAction and DismissCardAction are constructed again on every recomposition
            // of Screen. Each receives this fragment as its context.
            ActionButtons(
                createAccountText = stringResource(R.string.create_one_account),
                findStoresText = stringResource(R.string.find_stores),
                onCreateAccount = CallPhoneAction(this@DontHaveCard, card),
                onFindStores = DismissCardAction(this@DontHaveCard)
            )
        }
    }

}

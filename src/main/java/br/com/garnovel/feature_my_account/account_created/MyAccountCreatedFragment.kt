/*
 * Shows the screen that confirms an account was created, drawing everything from the header slot
 * and leaving the body empty. During composition the header reads the view model's account state
 * and validation state through ResourceObserver. A successful account state carrying user data
 * renders a greeting with the first word of the user's full name. The validation state drives the
 * injected loader dialog. Back presses are swallowed, so the button that finishes the activity is
 * the only exit.
 */
package br.com.garnovel.feature_my_account.account_created

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import pn.AccountCreatedViewModel
import app.ui3.ActionButton
import app.fragments.firstWord
import app.fragments.postNeutral
import app.nav.callbacks.DialogCallbacks
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.theme2.BoldTypography
import theme.LocalColors
import theme.LocalTypography
import app.userdata.UserDataModel
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyAccountCreatedFragment : AuthCardFragment() {

    /**
     * Scoped to this fragment, so it is cleared with the fragment rather than shared with the
     * activity.
     */
    internal val viewModel by viewModels<AccountCreatedViewModel>()

    /**
     * Resolved lazily through Koin with this fragment passed as the parameter.
     */
    private val loader: DialogCallbacks by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {

        observeUser()
        observeLoading()

        // Back press does nothing on this screen
        BackHandler {}
    }

    @Composable
    override fun renderBody() {

    }

    override fun onDestroyView() {
        // Returns the account state to neutral when the view goes away, before the superclass
        // tears the view down.
        viewModel.accountState.postNeutral()
        super.onDestroyView()
    }

    @Composable
    fun observeLoading() {

        ResourceObserver.observe(
            this,
            viewModel.validationState.value,
            onSuccess = {
                // Shows the loader while loading, hides it otherwise
                if (it == true) loader.onReset() else loader.onConfirm()
            }
        )
    }

    @Composable
    fun showAccountCreated(userName: String) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Together with the spacer further down, this splits the free height equally, so the
            // image and texts sit centred above the bottom button.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.drawable.medium_success_heart_mobile_hand),
                contentDescription = null,
            )

            Text(
                text = userName + getString(R.string.account_created_user_title),
                modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.extraBold.size22.copy(color = LocalColors.current.primary.main),
            )

            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.account_created_description))
                    withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                        // The bold part is appended after the plain description inside one
                        // annotated string, so both form a single centred paragraph.
                        append(getString(R.string.account_created_description_bold))
                    }
                },
                modifier = Modifier.padding(horizontal = 40.dp),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.regular.size14.copy(color = LocalColors.current.neutral.gray2)
            )

            Spacer(modifier = Modifier.weight(1f))

            ActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.access_app),
                enabled = true,
                onClick = { requireActivity().finish() }
            )
        }
    }

    @Composable
    fun observeUser() {

        // This is a plain local, not remembered state. It is reset on every recomposition and only
        // filled if onSuccess runs before observe returns.
        var user: UserDataModel? = null

        ResourceObserver.observe(
            this,
            viewModel.accountState.value,
            onSuccess = { user = it?.userData }
        )

        // Nothing is drawn while there is no user data. A missing full name yields an empty
        // string, leaving just the title text.
        user?.let {

            showAccountCreated(
                it.basicData?.fullName?.firstWord().orEmpty()
            )
        }
    }
}

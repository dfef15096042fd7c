/*
 * Shows a full-screen notice that a password update is needed, with a back button and one action
 * button that starts an e-mail update request. Pressing the action posts loading to the view
 * model's emailResults and runs loadUsersUseCase. renderHeader both draws the layout and observes
 * emailResults, so the outcome of that request is handled on the same screen. A non-null success
 * opens the injected dialog with the returned guid and e-mail, and an error calls its onFinished.
 * When the view is destroyed, the fragment-scoped view model's results are reset so a recreated
 * view does not act on the last outcome.
 */
package br.com.garnovel.feature_my_account.password_update

import androidx.compose.foundation.Image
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
import androidx.fragment.app.viewModels
import app.ui3.ArrowActionButton
import com.artech.eaplic.garnovel.R
import welretra.EmailSubmitHandler
import welretra.EmailViewModel
import welretra.FetchErrorHandler
import app.navbar.backButton
import app.nav.callbacks.VisibilityCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import androidx.lifecycle.lifecycleScope
import app.onboarding.LoadUsersUseCase
import base.ResourceObserver
import email.SendEmailModel
import app.fragments.postLoading
import app.fragments.postNeutral
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography

class PasswordUpdateNecessaryFragment : AuthCardFragment() {

    /**
     * Built with this fragment as its parameter and used only by BindUpdateEvents, which calls
     * showDialog on success and onFinished on error.
     */
    private val dialog: VisibilityCallbacks by inject { parametersOf(this) }

    /**
     * viewModels() scopes this to the fragment rather than its view, which is why onDestroyView
     * has to clear its state by hand.
     */
    private val updateViewModel: EmailViewModel by viewModels()

    /**
     * Asks for the e-mail update (guid and address) with this fragment's scope; the result goes
     * to the view model's emailResults through EmailSubmitHandler or FetchErrorHandler.
     */
    private val loadUsersUseCase: LoadUsersUseCase by inject { parametersOf(lifecycleScope) }


    @Composable
    override fun renderHeader() {
        // Both calls sit in renderHeader, so the result observer is composed only while the header
        // is.
        Layout()
        // Reacts to the result of the update request
        BindUpdateEvents()
    }


    @Composable
    override fun renderBody() {
        // The safe calls make this a no-op when the fragment has no activity.
        backButton({ activity?.onBackPressedDispatcher?.onBackPressed() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both states go back to neutral after super, so a recreated view starts from neutral
        // instead of replaying a success and reopening the dialog.
        updateViewModel.emailResults.postNeutral()
        updateViewModel.timerState.postNeutral()
    }

    @Composable
    fun BindUpdateEvents() {

        // The observer reads emailResults.value during composition. A success carrying null does
        // nothing, and an error never shows the dialog.
        ResourceObserver.Observe(
            screen = this,
            resource = updateViewModel.emailResults.value,
            onSuccess = { result: SendEmailModel? ->
                result?.let {
                    // Both values come from the SendEmailModel that EmailSubmitHandler posted.
                    dialog.showDialog(it.guid, it.email)
                }
            },
            onError = {
                dialog.onFinished()
            }
        )
    }

    @Composable
    fun Layout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.padding(bottom = 32.dp),
                painter = painterResource(R.drawable.big_liberty_ballon),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = stringResource(R.string.password_update_necessary),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
            )
            // Two parts are appended in order, a plain description followed by a bold phrase, so
            // they render as one centred paragraph.
            Text(
                modifier = Modifier.padding(8.dp),
                text = buildAnnotatedString {
                    append(stringResource(R.string.password_update_necessary_description))
                    // Only the font family changes here; the bold look comes entirely from
                    // BoldTypography's family.
                    withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                        append(stringResource(R.string.password_update_necessary_description_bold))
                    }
                },
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
            Spacer(modifier = Modifier.weight(1f))
            ArrowActionButton(
                Modifier.padding(bottom = 24.dp),
                stringResource(R.string.password_update),
                true,
                {
                    // Loading is posted before the use case starts; both handlers receive the view
                    // model.
                    updateViewModel.emailResults.postLoading()
                    // The handlers are created on every press, each holding the same view model,
                    // so whichever one runs writes into emailResults.
                    loadUsersUseCase.execute(
                        onError = FetchErrorHandler(updateViewModel),
                        onSuccess = EmailSubmitHandler(updateViewModel)
                    )
                }
            )
        }
    }


}

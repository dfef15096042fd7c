/*
 * A prompt dialog asks whether the e-mail in the registration data, passed as a JSON argument,
 * belongs to the user. renderBody parses that argument and hands the result, possibly null, to
 * renderEmailForm. renderEmailForm centres the e-mail between two weighted spacers and ends with
 * the two buttons. Each button logs its click, may write a hasChangedEmail flag back into the same
 * argument string, and then either clears the view model's state or sends it an event. The
 * arguments bundle is therefore state shared by taps on this dialog and the step that follows.
 */
package br.com.garnovel.feature_card.registration_update.confirm_email

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import registration.update.success.UpdateRegistrationActions
import app.permission.PromptDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.button2.LinkButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.registration.model.RegistrationData
import app.ui3.PrimaryButton
import app.format.toJsonOrEmpty

class UpdateRegistrationIsMyEmailFragment : PromptDialog() {

    /**
     * Koin resolves the view model lazily on first access and passes this fragment as its
     * parameter.
     */
    private val viewModel: UpdateRegistrationActions by inject { parametersOf(this) }

    @Composable
    override fun renderBody() {

        // Parsing runs on every composition of the body without remember, so each pass reads a
        // fresh object from the current argument string. A missing argument, or any exception
        // while Gson reads the JSON, gives null data, and the form still renders.
        val data = arguments?.getString("argRegistrationUpdateData")?.let {
            try {
                Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        renderEmailForm(data)
    }

    @Composable
    override fun renderHeader() {
        // Close tracks its click and leaves through the view model's navigation.
        ShowPrompt(
            title = stringResource(R.string.is_my_email_toolbar_title),
            subtitle = stringResource(R.string.registration_update_toolbar_progress_title),
            showCloseButton = true,
            onDismiss = {
                trackButtonClick(
                    screenName = "update_registration_is_my_email",
                    buttonName = "close"
                )

                viewModel.navigateBack()
            },
            closeOnDismiss = false
        )
    }

    /**
     * The screen view is logged on each attach, after the base class has run its own attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("update_registration_is_my_email")
    }

    @Composable
    fun renderEmailForm(data: RegistrationData?) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacers above and below carry equal weights, so the scrolling block is centred
            // in the leftover height and the buttons stay at the bottom.
            Spacer(modifier = Modifier.weight(1f, true))

            // Only this inner block scrolls; the buttons sit outside it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.medium_neutral_mobile_email),
                    contentDescription = null
                )

                Text(
                    text = stringResource(R.string.is_my_email_title),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
                )

                // When data, emailData or email is null, the line shows an empty string instead of
                // failing.
                val created = data?.emailData?.email ?: ""

                Text(
                    text = created,
                    modifier = Modifier.padding(top = 8.dp),
                    style = LocalAppTypography.current.regular.size16.copy(color = LocalAppColors.current.neutral.regular)
                )
            }

            Spacer(modifier = Modifier.weight(1f, true))

            renderActionButtons(data)
        }
    }

    @Composable
    fun renderActionButtons(data: RegistrationData?) {
        // Both buttons log under the same screen name as the screen view and differ only by button
        // name.
        LinkButton(
            text = stringResource(R.string.is_my_email_negative_button),
            modifier = Modifier.padding(top = 16.dp),
            onClick = {
                trackButtonClick(
                    screenName = "update_registration_is_my_email",
                    buttonName = "change_email"
                )

                // The flag is set on the parsed RegistrationData and stored back in the arguments
                // that the next step is handed, before the state is cleared. With null data or
                // emailData, only the state is cleared.
                data?.emailData?.let {
                    it.hasChangedEmail = true
                    arguments?.putString("argRegistrationUpdateData", data.toJsonOrEmpty())
                }

                viewModel.clearState()
            }
        )

        PrimaryButton(
            Modifier.padding(vertical = 24.dp),
            stringResource(R.string.is_my_email_positive_button),
            true,
            {
                trackButtonClick(
                    screenName = "update_registration_is_my_email",
                    buttonName = "confirm"
                )

                // An e-mail that is present but not yet confirmed goes the same way as changing it
                val emailSameAccount = data?.emailData?.isEmailConfirmed == false

                // The check compares a nullable Boolean with false. For example, isEmailConfirmed
                // false takes this branch, while true, or null because data, emailData or the
                // field itself is null, goes to the else branch.
                if (emailSameAccount) {
                    viewModel.clearState()
                } else {
                    // A confirmed e-mail is recorded as unchanged in the arguments handed on, which
                    // overrides an earlier "change e-mail" tap on the same instance.
                    data?.emailData?.let {
                        it.hasChangedEmail = false
                        arguments?.putString("argRegistrationUpdateData", data.toJsonOrEmpty())
                    }

                    // The event is sent whenever the else branch runs, so null data still reaches
                    // it even though no flag is written back.
                    viewModel.trackEvent("", "")
                }
            }
        )
    }
}

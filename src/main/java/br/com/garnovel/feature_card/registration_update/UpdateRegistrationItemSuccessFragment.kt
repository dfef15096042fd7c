/*
 * Shows a success screen after one registration item has been updated, choosing the illustration,
 * title and toolbar title from the "argRegistrationUpdateItemSuccess" argument string.
 * renderHeader and renderBody each read that argument on their own, and the header draws its
 * content through renderSuccessBody. renderSuccessBody also parses the "argRegistrationUpdateData"
 * JSON into RegistrationData. When Continue is pressed, it passes that data and the item string to
 * the injected UpdateRegistrationActions, which decides where to go next. Close leads to
 * navigateBack, the back key is swallowed, and analytics events mark the screen view and both
 * button clicks.
 */
package br.com.garnovel.feature_card.registration_update

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.PromptDialog
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui3.ActionButton
import app.theme.ColorToken
import androidx.compose.runtime.LaunchedEffect
import org.koin.core.parameter.parametersOf
import app.fragments.addBackPressedCallback
import app.registration.model.RegistrationData
import org.koin.android.ext.android.inject
import registration.update.success.UpdateRegistrationActions
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

class UpdateRegistrationItemSuccessFragment : PromptDialog() {

    /**
     * Koin resolves this lazily on first access and passes the fragment itself as the injection
     * parameter, so the actions object can act on this screen.
     */
    internal val viewModel: UpdateRegistrationActions by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Matching is exact and case-sensitive. For example, "phone" gives the mobile-in-hand
        // image with number_registered, while any other value, or a missing argument, falls
        // through to the coin image with basic_data_registered.
        val updateItem = arguments?.getString("argRegistrationUpdateItemSuccess")

        if (updateItem == "email") {
            renderSuccessBody(
                drawableRes = R.drawable.medium_success_email_mobile,
                title = stringResource(R.string.email_registered)
            )
        } else if (updateItem == "address") {
            renderSuccessBody(
                drawableRes = R.drawable.medium_success_pin_on_map,
                title = stringResource(R.string.confirmed_address)
            )
        } else if (updateItem == "phone") {
            renderSuccessBody(
                drawableRes = R.drawable.medium_success_mobile_hand,
                title = stringResource(R.string.number_registered)
            )
        } else {
            renderSuccessBody(
                drawableRes = R.drawable.medium_success_coin,
                title = stringResource(R.string.basic_data_registered)
            )
        }
    }

    @Composable
    override fun renderBody() {
        var toolbarTitle: String
        val registrationUpdateProgress: Int

        // The same argument is read again here, so the header and toolbar stay consistent only
        // because both branch on identical strings. For example, "email" sets 50 and the email
        // toolbar title, and anything unrecognised, including null, sets 100 and the income data
        // title.
        val updateItem = arguments?.getString("argRegistrationUpdateItemSuccess")
        if (updateItem == "phone") {
            registrationUpdateProgress = 25
            toolbarTitle = stringResource(R.string.is_my_phone_toolbar_title)
        } else if (updateItem == "email") {
            registrationUpdateProgress = 50
            toolbarTitle = stringResource(R.string.is_my_email_toolbar_title)
        } else if (updateItem == "address") {
            registrationUpdateProgress = 75
            toolbarTitle = stringResource(R.string.confirm_address)
        } else {
            registrationUpdateProgress = 100
            toolbarTitle = stringResource(R.string.confirm_income_data_title)
        }

        // Close tracks its click and leaves through navigateBack. The step progress is not drawn
        // by this header.
        ShowPrompt(
            title = toolbarTitle,
            subtitle = stringResource(R.string.registration_update_toolbar_progress_title),
            showCloseButton = true,
            onDismiss = {
                trackButtonClick("update_registration_item_success", "close")
                viewModel.navigateBack()
            },
            closeOnDismiss = false
        )

        // Swallow back presses on this screen; registered once per entry into composition.
        LaunchedEffect(true) {
            addBackPressedCallback(this@UpdateRegistrationItemSuccessFragment) { }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Recorded at attach time, so it fires before anything is composed and once for each
        // attach.
        trackScreenView("update_registration_item_success")
    }

    @Composable
    fun renderSuccessBody(drawableRes: Int, title: String) {
        // A missing argument or JSON that Gson cannot read both yield null instead of throwing, so
        // continueFlow can receive a null RegistrationData and must cope with it.
        val registrationData: RegistrationData? = arguments?.getString("argRegistrationUpdateData")?.let {
            try {
                Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below share the free height equally, which keeps the image
            // and title centred vertically while the button sits at the bottom.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(drawableRes),
                contentDescription = null
            )

            Text(
                text = title,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(color = AppColorsLocal.LocalAppColors.current.primary.lightest),
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(1f))

            // The button is always enabled, so Continue can be pressed even when the registration
            // data failed to parse.
            ActionButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = true,
                color = AppColorsLocal.LocalAppColors.current.primary.main,
                backgroundColor = ColorToken.Text(),
                onClick = {
                    trackButtonClick("update_registration_item_success", "continue")
                    // The next step depends on the item just updated.
                    viewModel.continueFlow(
                        registrationData,
                        arguments?.getString("argRegistrationUpdateItemSuccess").orEmpty()
                    )
                }
            )
        }
    }
}

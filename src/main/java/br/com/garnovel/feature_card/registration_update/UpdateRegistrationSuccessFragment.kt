/*
 * Shows the success screen that ends a registration update, as a PromptDialog whose header holds
 * the centred success message and whose body holds a closable toolbar prompt. The validation level
 * comes from the fragment arguments: renderHeader reads it into updateDataType and renderBody
 * reuses that field, so the body sees the argument only once the header has run. Both the toolbar
 * close and the conclude button log a click under the same screen name and leave through the
 * injected actions' navigateBack.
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
import app.ui3.PrimaryButton
import com.artech.eaplic.garnovel.R
import app.registration.model.ValidationLevel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import registration.update.success.UpdateRegistrationActions
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class UpdateRegistrationSuccessFragment : PromptDialog() {

    /**
     * Resolved lazily through Koin, with this fragment passed as the injection parameter.
     */
    private val viewModel: UpdateRegistrationActions by inject { parametersOf(this) }

    /**
     * Defaults to 1, the same fallback used when the argument is absent.
     */
    private var updateDataType = 1

    @Composable
    override fun renderHeader() {
        // Null arguments and a missing key both give 1.
        updateDataType = arguments?.getInt("argsUpdateDataType", 1) ?: 1
        val level = ValidationLevel.values().find { it.code == updateDataType }

        // A code matching no ValidationLevel, for example 7, resolves to null and falls back to
        // ONLY_BASIC_DATA here.
        SuccessContent(updateDataType = level ?: ValidationLevel.ONLY_BASIC_DATA)
    }

    @Composable
    override fun renderBody() {
        val level = ValidationLevel.values().find { it.code == updateDataType }

        // The toolbar is hidden only for the biometric-only flow
        if (level != ValidationLevel.ONLY_BIOMETRIC)
            // Close tracks its click and leaves through navigateBack.
            ShowPrompt(
                title = stringResource(id = R.string.data_updated_title),
                subtitle = stringResource(id = R.string.registration_update_toolbar_progress_title),
                showCloseButton = true,
                onDismiss = {
                    trackButtonClick("update_registration_success", "close")
                    viewModel.navigateBack()
                },
                closeOnDismiss = false
            )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged once per attach, however often the composables recompose.
        trackScreenView("update_registration_success")
    }

    @Composable
    fun SuccessContent(updateDataType: ValidationLevel) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted spacer and the one after the text share the spare height equally,
            // centring image and text and pushing the button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter =
                painterResource(
                    id = if (updateDataType == ValidationLevel.ONLY_BIOMETRIC) R.drawable.medium_success_biometry_mobile
                    else R.drawable.medium_checklist_checks_green
                ), contentDescription = null
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(R.string.your_data_was_updated),
                style = LocalAppTypography.current.extraBold.size22.copy(
                    color = LocalAppColors.current.primary.lightest,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.weight(1f))

            // Same exit as the toolbar close, but tracked with the finish label.
            PrimaryButton(
                text = stringResource(R.string.conclude),
                enabled = true,
                onClick = {
                    trackButtonClick("update_registration_success", "finish")
                    viewModel.navigateBack()
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
            )
        }

    }

}

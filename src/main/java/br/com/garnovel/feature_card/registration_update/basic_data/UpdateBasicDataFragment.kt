/*
 * Shows a dialog that decodes registration data from a JSON fragment argument and displays its
 * income range, source of income, profession and schooling, with buttons to change or confirm
 * them. On composition, renderBody decodes the argument, starts loading the option list once, and
 * lets ResourceObserver write a readable income label into the decoded basic data. It then draws
 * the summary and actions through the private renderBody overload. The controller handles
 * navigation for the close, change and confirm actions. onDestroyView puts the options flow back
 * to neutral.
 */
package br.com.garnovel.feature_card.registration_update.basic_data

import app.ui3.ActionButton
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button2.TextButton
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.format.capitalizeWords
import app.layout.AppColumn
import registration.update.success.UpdateRegistrationActions
import feature.selection.OptionsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.registration.model.RegistrationBasicData
import app.registration.model.RegistrationData
import app.fragments.postLoading
import app.fragments.postNeutral
import app.permission.PromptDialog
import base.ResourceObserver
import app.theme2.AppColorsLocal.LocalAppColors
import theme.LocalTypography

class UpdateBasicDataFragment : PromptDialog() {

    /**
     * The controller is built with this fragment as its parameter, and every user action here ends
     * in one of its calls.
     */
    private val controller: UpdateRegistrationActions by inject { parametersOf(this) }
    private val viewModel: OptionsViewModel by viewModel()
    /**
     * Stays null when the argument is missing or is not valid JSON, and then nothing below the
     * header is drawn.
     */
    private var registrationUpdateData: RegistrationData? = null

    @Composable
    override fun renderBody() {
        // The argument is decoded again on each composition of renderBody, and any parse exception
        // becomes null instead of propagating.
        registrationUpdateData = arguments?.getString("argRegistrationUpdateData")?.let {
            try {
                Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
            } catch (_: Exception) {
                null
            }
        }

        // The constant key makes this run only once while renderBody stays in composition. The
        // flow is set to loading before the use case starts, so the observer sees loading before
        // the result arrives.
        LaunchedEffect(true) {
            viewModel.optionsFlow.postLoading()
            viewModel.loadMasterDataUseCase.execute(
                onSuccess = viewModel::onOptionsLoaded,
                onError = viewModel::onOptionsError
            )
        }
        // On success, the list is searched for the first entry whose range equals sendRange, and
        // that entry's value becomes the label. If nothing matches, the label is null and shows as
        // empty. On error, the error string is used as the label instead.
        ResourceObserver.Observe(
            this,
            viewModel.optionsFlow.value,
            onSuccess = {
                // Show the label of the income range matching the stored range value
                registrationUpdateData?.basicData?.sendRangeValue =
                    it?.find { data -> data?.range == registrationUpdateData?.basicData?.sendRange }?.value
            },
            onError = {
                registrationUpdateData?.basicData?.sendRangeValue =
                    getString(R.string.confirm_basic_data_income_error)
            })

        // The private overload is called only when decoding succeeded.
        registrationUpdateData?.let { renderBody(it) }
    }

    @Composable
    override fun renderHeader() {
        // closeOnDismiss is false, so the dialog does not close itself on dismiss. Closing only
        // happens through controller.navigateBack after the click is tracked.
        ShowPrompt(
            stringResource(id = R.string.confirm_income_data_title),
            stringResource(id = R.string.registration_update_toolbar_progress_title),
            closeOnDismiss = false,
            onDismiss = {
                trackButtonClick(
                    screenName = "update_basic_data",
                    buttonName = "close"
                )
                controller.navigateBack()
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen view is recorded on attach, before any content is composed.
        trackScreenView(screenName = "update_basic_data")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flow to neutral means a recreated view starts from neutral rather than the
        // last success or error.
        viewModel.optionsFlow.postNeutral()
    }

    @Composable
    private fun renderActions() {
        // The negative button tracks the click and then calls controller.onRetry.
        TextButton(
            text = stringResource(id = R.string.basic_data_negative_button),
            onClick = {
                trackButtonClick(
                    screenName = "update_basic_data",
                    buttonName = "change_basic_data"

                )
                controller.onRetry()
            }
        )
        // On confirm, showMessage gets the integer stored under this settings key, or 1 when the
        // store returns null.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.basic_data_positive_button),
            enabled = true,
            onClick = {
                trackButtonClick(
                    screenName = "update_basic_data",
                    buttonName = "confirm"
                )
                controller.showMessage(
                    viewModel.settingsStore.getInteger("br.com.garnovel.LiveLastZenreRixCompeting") ?: 1
                )
            }
        )
    }

    @Composable
    fun renderIncomeSummary(data: RegistrationBasicData) {
        Surface(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent,
            border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark)
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // sendRangeValue is still null until the options resolve, so the row shows an
                // empty value meanwhile.
                renderInfoRow(stringResource(id = R.string.confirm_basic_data_income), data.sendRangeValue.orEmpty())

                // Each missing field shows as an empty string, and present values are passed
                // through capitalizeWords.
                renderInfoRow(stringResource(id = R.string.confirm_source_of_income), data.sourceOfIncome?.capitalizeWords() ?: "")
                renderInfoRow(stringResource(id = R.string.confirm_profession), data.profession?.capitalizeWords() ?: "")
                renderInfoRow(stringResource(id = R.string.confirm_schooling), data.schooling?.capitalizeWords() ?: "")
            }
        }
    }

    @Composable
    fun renderInfoRow(label: String, value: String) {
        // Label and value share the same style and are separated only by a 4dp spacer.
        Row(modifier = Modifier.padding(4.dp)) {
            Text(
                text = label,
                style = LocalTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.gray2
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = value,
                style = LocalTypography.current.regular.size14.copy(
                    color = LocalAppColors.current.neutral.gray2
                )
            )
        }

    }

    @Composable
    private fun renderBody(data: RegistrationData) {
        AppColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) makes this column fill the height left over by the actions, which keeps
            // the buttons at the bottom. Its content is centered and scrolls when it is taller
            // than that space.
            AppColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Without basicData, only the action buttons are shown.
                data.basicData?.let { renderIncomeSummary(it) }
            }
            renderActions()
        }
    }
}

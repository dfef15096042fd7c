/*
 * A prompt dialog asks the user to confirm the phone number in the registration data passed in
 * through the fragment arguments, and submits the update or sends the user back to the summary.
 * renderHeader decodes that data once per composition and gives it to Body, which draws the phone
 * and the buttons, and to Dialogs, which watches viewModel.resultFlow. Confirming an already
 * confirmed phone submits at once. Otherwise it posts loading and starts the access lookup, whose
 * success submits with the returned contact and guid and whose failure opens the summary.
 * onDestroyView sets the flow back to neutral.
 */
package br.com.garnovel.feature_card.registration_update.confirm_phone

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.userdata.vm.BasicDataViewModel
import app.userdata.vm.LogItErrorHandler
import app.userdata.vm.UserModelHandler
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import registration.update.success.UpdateRegistrationActions
import app.fragments.postLoading
import app.fragments.postNeutral
import app.permission.PromptDialog
import base.ResourceObserver
import androidx.lifecycle.lifecycleScope
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.registration.model.RegistrationData
import app.model.CommunicationModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UpdateRegistrationIsMyPhoneFragment : PromptDialog() {

    /**
     * The presenter gets this fragment as its parameter and handles all navigation here: going
     * back, opening the summary and submitting the update.
     */
    private val presenter by inject<UpdateRegistrationActions> { parametersOf(this) }
    /**
     * The view model is scoped to this fragment, so its resultFlow outlives a destroyed view, and
     * onDestroyView has to reset it.
     */
    private val viewModel by viewModels<BasicDataViewModel>()

    /**
     * The access user's lookup, run with this fragment's scope; UserModelHandler and
     * LogItErrorHandler post its outcome to the view model's resultFlow.
     */
    private val registerFlowUseCase: GetRegisterFlowUseCase by inject { parametersOf(lifecycleScope) }

    @Composable
    override fun renderHeader() {
        // A missing argument or malformed JSON gives null, and every button and result action then
        // does nothing because each one is guarded by data?.let. The parse runs again on each
        // recomposition.
        val data = arguments?.getString("argRegistrationUpdateData")?.let {
            try {
                Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        Body(data)
        // Dialogs is composed next to Body so that the lookup result is observed while the screen
        // is shown.
        Dialogs(data)
    }

    @Composable
    override fun renderBody() {
        // Close tracks its click and leaves through the presenter.
        ShowPrompt(
            title = stringResource(R.string.is_my_phone_toolbar_title),
            subtitle = stringResource(R.string.registration_update_toolbar_progress_title),
            showCloseButton = true,
            onDismiss = { trackButtonClick("update_registration_is_my_phone", "close"); presenter.navigateBack() },
            closeOnDismiss = false,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen view is tracked once per attach, not once per recomposition.
        trackScreenView("update_registration_is_my_phone")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the flow to neutral keeps a recreated view from reading the last success or
        // error again and repeating a submit or summary navigation.
        viewModel.resultFlow.postNeutral()
    }

    @Composable
    fun Buttons(data: RegistrationData?) {
        TextButton(
            modifier = Modifier.padding(top = 16.dp),
            onClick = {
                trackButtonClick("update_registration_is_my_phone", "change_phone_number")
                data?.let { presenter.showSummary(it) }
            },
            text = stringResource(R.string.is_my_phone_negative_button),
        )
        ActionButton(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.is_my_phone_positive_button),
            enabled = true,
            onClick = {
                trackButtonClick("update_registration_is_my_phone", "confirm")
                data?.let {
                    // Only an explicit true skips the lookup; a null phoneData or a null flag goes
                    // through the lookup path. A confirmed phone submits with an empty contact and
                    // an empty guid.
                    if (it.phoneData?.isPhoneConfirmed == true) {
                        presenter.submitUpdate(data, "", "")
                    } else {
                        // Loading is posted before the lookup starts, so resultFlow leaves any
                        // earlier state before the handlers post the new outcome.
                        viewModel.resultFlow.postLoading()
                        registerFlowUseCase.execute(
                            GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
                            onError = LogItErrorHandler(viewModel),
                            onSuccess = UserModelHandler(viewModel),
                        )
                    }
                }
            },
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Body(data: RegistrationData?) {
        val coroutineScope = rememberCoroutineScope()
        val effectScrollToTop = remember { BringIntoViewRequester() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the inner column all the height the buttons leave, so the buttons
            // stay at the bottom and the image and texts are centred and scroll when they are too
            // tall.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.medium_neutral_mobile_hand),
                    contentDescription = null,
                )
                Text(
                    text = stringResource(R.string.is_my_phone_title),
                    modifier = Modifier
                        .padding(top = 24.dp, start = 32.dp, end = 32.dp),
                    textAlign = TextAlign.Center,
                    style = ExtraBoldTypography.size22.copy(color = PrimaryPalette.lightest),
                )
                Text(
                    text = data?.phoneData?.phone ?: "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .bringIntoViewRequester(effectScrollToTop),
                    style = RegularTypography.size14.copy(color = NeutralPalette.gray2),
                )
            }
            Buttons(data)
        }
        // The true key runs this effect once each time Body enters composition. After 400 ms it
        // brings the phone text into view, which is useful when the scrolling column is shorter
        // than its content.
        LaunchedEffect(true) {
            coroutineScope.launch {
                delay(400)
                effectScrollToTop.bringIntoView()
            }
        }
    }

    @Composable
    fun Dialogs(data: RegistrationData?) {
        // The resource is read from resultFlow.value during composition. On success a null
        // communication turns contact and guid into empty strings before submitUpdate; on error
        // the user is sent to the summary with the same data.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.resultFlow.value,
            onSuccess = { communication: CommunicationModel? ->
                data?.let { presenter.submitUpdate(it, communication?.contact ?: "", communication?.guid ?: "") }
            },
            onError = { data?.let(presenter::showSummary) },
        )
    }

    companion object {
        const val ZERO_ID = 0
    }
}

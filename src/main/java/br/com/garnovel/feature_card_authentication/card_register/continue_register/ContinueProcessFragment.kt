/*
 * Shows the resume-or-cancel screen for an unfinished card registration. On first composition it
 * starts GetCardRegistrationStepUseCase with the view model as handlers. observeProcessState then
 * reads the step back from resultFlow: NONE or an error clears the navigator stack, and any other
 * step fills title, maskedValue and backAction and reveals ProcessColumn. The two buttons pass the
 * fragment to CancelAction and ContinueStartRequestAction. After that, observeBack runs backAction
 * once selectionFlow succeeds, and observeRegistration clears the stack once retryFlow succeeds.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import app.theme2.BoldTypography
import app.cardregister.view.CepRegisterFlowView
import checkout.CheckoutViewModel
import app.layout.GarnovelColumn
import com.artech.eaplic.garnovel.R
import app.fragments.postNeutral
import app.navbar.backButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.userdata.UserFlow
import app.home.isLoading
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.onboarding.GetCardRegistrationStepUseCase
import app.onboarding.GetCardRegistrationStepUseCase.RegistrationStep
import checkout.ReportErrorAction
import checkout.ResultHandler

class ContinueProcessFragment : AuthCardFragment() {


    /**
     * Null until observeProcessState matches a known step; observeBack calls it through ?. so a
     * selectionFlow success before then does nothing.
     */
    private var backAction: (() -> Unit)? = null

    val viewModel: CheckoutViewModel by viewModel()
    /**
     * Built by Koin with this fragment as its parameter; stack clearing and reopening of steps
     * both go through it.
     */
    internal val navigator: CepRegisterFlowView by inject { parametersOf(this) }

    /**
     * Compose state read by ProcessColumn, so filling it in observeProcessState recomposes the
     * description text; both start empty.
     */
    val title = mutableStateOf("")
    val maskedValue = mutableStateOf("")

    /**
     * Stays false while the step is loading, or when it comes back NONE or as an error, so the
     * header stays blank until a non-NONE step arrives.
     */
    private val progressShown = mutableStateOf(false)

    @Composable
    override fun renderHeader() {
        if (progressShown.value) ProcessColumn()
        observeBack()
        observeRegistration()
        observeProcessState()
        // The constant key makes this block run once when the header enters composition, not again
        // when progressShown or title changes, so the step request is not repeated; recaptcha is
        // initialised first.
        LaunchedEffect(true) {
            initRecaptcha()
            viewModel.checkout.execute(GetCardRegistrationStepUseCase.Params(UserFlow.REGISTER_CARD), ReportErrorAction(viewModel), ResultHandler(viewModel))
        }
    }

    @Composable
    override fun renderBody() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tracked in onAttach, so it is logged once per attach rather than each time the view is
        // recreated.
        trackScreenView("request_in_progress")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive the view, so resultFlow is reset here; otherwise it would
        // still hold the last step when the view is rebuilt.
        viewModel.resultFlow.postNeutral()
    }

    @Composable
    fun ProcessColumn() = GarnovelColumn(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Dispatches a system back press; backAction is not used here.
        backButton(onClick = { activity?.onBackPressedDispatcher?.onBackPressed() })
        // This weighted spacer and the one after the description split the free height, centring
        // the image and texts between the top button and the bottom buttons.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.medium_garnovel_card_fishing_card_liberty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.continue_register_process_title),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.bold.large.copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray1),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = buildAnnotatedString {
                // Built in three parts: the description, then the bold title, then the second
                // string with maskedValue substituted; for INCOME the middle part is the income
                // string.
                append(stringResource(R.string.continue_register_process_description))
                withStyle(
                    SpanStyle(
                        fontFamily = BoldTypography.fontFamily
                    )
                ) {
                    // The leading space keeps the bold title from touching the description's last
                    // word.
                    append(" " + title.value)
                }
                append(
                    stringResource(
                        R.string.continue_register_process_description_second,
                        maskedValue.value
                    )
                )
            },
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.medium.copy(color = AppColorsLocal.LocalAppColors.current.secondary.medium)
        )
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(
            text = stringResource(R.string.continue_register_process_cancel),
            onClick = CancelAction(this@ContinueProcessFragment),
        )
        Spacer(modifier = Modifier.height(24.dp))
        ActionButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.continue_register_process_continue),
            enabled = true,
            onClick = ContinueStartRequestAction(this@ContinueProcessFragment),
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    private fun observeRegistration() {
        if (viewModel.retryFlow.value.isLoading()) renderHidingKeyboard()
        // Only success is handled here, and it clears the whole navigator stack.
        viewModel.retryFlow.value.handle(
            onSuccess = {
                navigator.clearEntireStack()
            },
        )
    }

    @Composable
    private fun observeBack() {
        if (viewModel.selectionFlow.value.isLoading()) renderHidingKeyboard()
        // A success on selectionFlow resumes the remembered step through backAction.
        viewModel.selectionFlow.value.handle(
            onSuccess = {
                backAction?.invoke()
            },
        )
    }

    @Composable
    private fun observeProcessState() {
        if (viewModel.resultFlow.value.isLoading()) renderHidingKeyboard()
        viewModel.resultFlow.value.handle(
            onSuccess = { step ->
                if (step == RegistrationStep.NONE) {
                    navigator.clearEntireStack()
                } else {
                    // Set before the step is matched, so it is true for every non-NONE step,
                    // including ones that fall to the else branch.
                    progressShown.value = true
                    // Remember the pending step's title and the action that resumes it
                    when (step) {
                        // Each branch only stores a title and a closure; navigation happens later,
                        // when observeBack invokes backAction.
                        RegistrationStep.DIGITAL_PASSWORD -> {
                            title.value = getString(R.string.app_password)
                            backAction = { navigator.openRenraVoBenefits() }
                        }
                        RegistrationStep.BASIC_DATA -> {
                            title.value = getString(R.string.inform_basic_data_toolbar)
                            backAction = { navigator.openInformBasicsData() }
                        }
                        RegistrationStep.PHONE_NUMBER -> {
                            title.value = getString(R.string.number_phone_title)
                            backAction = { navigator.openPhoneNumber() }
                        }
                        // The address step is resumed by the flow itself (it opens the CEP step).
                        RegistrationStep.ADDRESS -> {
                            title.value = getString(R.string.address)
                            backAction = { navigator.continueFlow() }
                        }
                        RegistrationStep.INCOME -> {
                            title.value = getString(R.string.income)
                            backAction = { navigator.openInformIncomeData() }
                        }
                        RegistrationStep.SELECT_DOCUMENT -> {
                            title.value = getString(R.string.select_document_toolbar_title)
                            backAction = { navigator.openSelectDocument() }
                        }
                        RegistrationStep.CARD_EXPIRATION_DATE -> {
                            title.value = getString(R.string.expired_date_toolbar_title)
                            backAction = { navigator.openExpiredDate() }
                        }
                        RegistrationStep.CONFIRM_DATA -> {
                            title.value = getString(R.string.confirm_data_toolbar_title)
                            backAction = { navigator.openConfirmData() }
                        }
                        else -> navigator.clearEntireStack()
                    }
                    // For an 11-character value like 12345678901 this keeps 5678901; a shorter
                    // value is kept whole, and a missing item, user data or CPF gives an empty
                    // string.
                    maskedValue.value = viewModel.selectedItem?.userData?.cpf?.takeLast(7) ?: "" // only the end of the CPF is shown
                }
            },
            onError = {
                navigator.clearEntireStack()
            },
        )
    }
}

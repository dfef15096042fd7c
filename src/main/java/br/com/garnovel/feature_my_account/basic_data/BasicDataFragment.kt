package br.com.garnovel.feature_my_account.basic_data

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.Resource
import app.home.isSuccess
import app.signup.SignUpViewModel
import state.reset
import app.forms.BaseTextField
import textfield.BirthdayTextField
import app.forms.ComponentStyle
import textfield.EmailTextField
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.userdata.UserFlow
import app.userdata.UserModel

class BasicDataFragment : AuthCardFragment() {

    internal val navigator: DialogCallbacks by inject { parametersOf(this) }
    val viewModel: SignUpViewModel by viewModels()

    val nameState = mutableStateOf("")
    val emailState = mutableStateOf("")
    val confirmEmailState = mutableStateOf("")

    @Composable
    override fun renderHeader() {
        Toolbar(
            stringResource(R.string.inform_basic_data_toolbar),
            stringResource(R.string.register_account_garnovel_card),
            true,
            40,
            {
                trackEvent("register_basic_data", "close")
                navigator.close()
            },
            { trackEvent("register_basic_data", "back") },
            showDivider = false,
        )
    }

    @Composable
    override fun renderBody() {
        FormColumnField()
        Body()
        HandleContinue()
    }

    /**
     * Clearing both results keeps a recreated view from seeing the last e-mail check or update as
     * a fresh success, which would resend the user or finish the flow again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel
        viewModel.emailCheckState.reset()
        viewModel.updateUserState.reset()
    }

    @Composable
    fun FormColumnField() {

        val nameValue = viewModel.nameFlow.value
        val phoneValue = viewModel.phoneFlow.value
        val emailValue = viewModel.emailFlow.value

        GarnovelColumn(
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // The two weighted spacers split the free height equally, so the title and fields sit
            // centred and the button stays at the bottom.
            Spacer(Modifier.weight(1f))
            GarnovelColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BasicDataTitle()
                FormFields(
                    nameValue,
                    phoneValue,
                    emailValue,
                    confirmEmailState.value,
                    onEmailChanged = { viewModel.submitEmail(it) },
                )
            }
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(16.dp))
            ContinueButton(nameValue, phoneValue, emailValue, confirmEmailState.value)
        }
        // This runs on every recomposition of the form, so userModel already holds the current
        // field values when the e-mail check later sends it for update.
        UpdateUserModel()
    }

    @Composable
    fun BasicDataTitle() {
        val title = stringResource(R.string.basic_data_title)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size20.copy(
                color = LocalAppColors.current.primary.instance,
            ),
        )
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun SubmitUser() {
        // Only non-blank stored values are submitted, so a loaded user with empty fields never
        // overwrites what was already typed.
        viewModel.userState.value.ObserveResource(onSuccess = { user: UserModel? ->
            val fullName = user?.userData?.basicData?.fullName
            val birthday = user?.userData?.basicData?.birthday
            val email = user?.userData?.basicData?.email

            fullName?.let { if (it.isNotBlank()) viewModel.submitName(it) }
            birthday?.let { if (it.isNotBlank()) viewModel.submitBirthday(it) }
            email?.let { if (it.isNotBlank()) viewModel.submitEmail(it) }
        })
    }

    @Composable
    fun SyncUserFields() {
        // Once the e-mail check reports false, the edited user is sent for update
        viewModel.emailCheckState.value.ObserveResource(onSuccess = { result: Boolean? ->
            if (result == false) {
                // When userModel is null, nothing is sent and updateUserState never changes, so
                // the screen stays open.
                val user = viewModel.userModel

                user?.let {
                    viewModel.updateUserUseCase.execute(
                        UpdateUserUseCase.Params(user),
                        viewModel::onUpdateUserSuccess,
                        viewModel::onUpdateUserError,
                    )
                }
            }
        })
    }

    @Composable
    fun Body() {

        SyncUserFields()
        SubmitUser()
        LoadAccountFlow()
    }

    @Composable
    fun LoadAccountFlow() {

        viewModel.registerFlow.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false),
            viewModel::onRegisterFlowSuccess,
            viewModel::onRegisterFlowError,
        )

        BindFieldStates()
    }

    @Composable
    fun BindFieldStates() {
        viewModel.nameFlow.value.ObserveResource(onSuccess = { v: String? -> nameState.value = v.orEmpty() })
        // The phoneFlow text goes into emailState, which is the value the date field shows.
        viewModel.phoneFlow.value.ObserveResource(onSuccess = { v: String? -> emailState.value = v.orEmpty() })
        // The emailFlow text goes into confirmEmailState, which is the text the e-mail field shows
        // and the text the button checks.
        viewModel.emailFlow.value.ObserveResource(onSuccess = { v: String? -> confirmEmailState.value = v.orEmpty() })
    }

    @Composable
    fun UpdateUserModel() {
        // Each block writes only when its flow is in success, so a field in error or empty leaves
        // the stored value unchanged. A null success value is stored as "".
        if (viewModel.nameFlow.value.isSuccess()) {
            val basic = viewModel.userModel?.userData?.basicData
            basic?.fullName = viewModel.nameFlow.value.data.orEmpty()
        }

        if (viewModel.phoneFlow.value.isSuccess()) {
            val basic = viewModel.userModel?.userData?.basicData
            // The phoneFlow data is what ends up in basicData.birthday.
            basic?.birthday = viewModel.phoneFlow.value.data.orEmpty()
        }
        if (viewModel.emailFlow.value.isSuccess()) {
            val basic = viewModel.userModel?.userData?.basicData
            basic?.email = viewModel.emailFlow.value.data.orEmpty()
        }
    }

    @Composable
    fun HandleContinue() {
        // The screen finishes only after the update succeeds. A failed update leaves the user on
        // this form.
        viewModel.updateUserState.value.ObserveResource(onSuccess = { _: Unit? -> navigator.onFinish() })
    }

    @Composable
    fun ContinueButton(
        name: Resource<String?>,
        birthday: Resource<String?>,
        email: Resource<String?>,
        emailText: String,
    ) {
        val title = stringResource(R.string.continue_button)

        // The button is enabled only while all three resources are in success. Empty or error in
        // any one of them disables it.
        val isEnabled = name.isSuccess() and birthday.isSuccess() and email.isSuccess()

        // A click only starts the e-mail check. The update and navigation follow from
        // SyncUserFields and HandleContinue.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            title = title,
            isEnabled = (isEnabled),
            onClick = {
                viewModel.checkEmail(emailText)
            },
        )
    }

    @Composable
    fun FormFields(
        name: Resource<String?>,
        birthday: Resource<String?>,
        email: Resource<String?>,
        emailText: String,
        onEmailChanged: (String) -> Unit,
    ) {
        FullNameField(
            valueResource = name,
            value = nameState.value,
            onValueChange = { viewModel.submitName(it) },
        )

        Spacer(Modifier.height(16.dp))

        DateField(
            valueResource = birthday,
            value = emailState.value,
            onValueChange = { viewModel.submitBirthday(it) },
        )

        Spacer(Modifier.height(16.dp))

        EmailField(
            valueResource = email,
            value = emailText,
            onValueChange = onEmailChanged,
        )
    }

    @Composable
    fun DateField(
        valueResource: Resource<String?>,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        val title = stringResource(R.string.date)
        // ObserveResource can yield null when no branch applies, for example while loading, so the
        // field then falls back to the default style.
        val style = valueResource.ObserveResource(
            onSuccess = { ComponentStyle.Success },
            onError = { ComponentStyle.Error },
            onEmpty = { ComponentStyle.Default },
        ) ?: ComponentStyle.Default
        BirthdayTextField(
            value = value,
            onValueChange = onValueChange,
            style = style,
            title = title,
        )
    }

    @Composable
    fun EmailField(
        valueResource: Resource<String?>?,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        val title = stringResource(R.string.word_email)
        val hint = stringResource(R.string.word_email)
        val style = valueResource?.ObserveResource(
            onSuccess = { ComponentStyle.Success },
            onError = { ComponentStyle.Error },
            onEmpty = { ComponentStyle.Default },
        ) ?: ComponentStyle.Default
        EmailTextField(
            value = value,
            onValueChange = onValueChange,
            style = style,
            title = title,
            hint = hint,
        )
    }

    @Composable
    fun FullNameField(
        valueResource: Resource<String?>,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        val style = valueResource.ObserveResource(
            onSuccess = { ComponentStyle.Success },
            onError = { ComponentStyle.Error },
            onEmpty = { ComponentStyle.Default },
        ) ?: ComponentStyle.Default
        val title = stringResource(R.string.hint_full_name)
        BaseTextField(
            value = value,
            onValueChange = onValueChange,
            style = style,
            title = title,
        )
    }
}

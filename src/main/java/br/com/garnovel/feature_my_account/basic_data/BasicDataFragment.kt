/*
 * Renders a sign-up step where the user enters full name, birthday and e-mail, then saves them to
 * the user being registered. The view model's nameFlow, phoneFlow (the birthday) and emailFlow
 * drive the field states and the text held in the fragment's mutable states. Values in success are
 * copied back into userModel on each composition. On entry the register flow is loaded once, and a
 * successful userState feeds its stored values back through the submit methods. Continue starts an
 * e-mail check, a false result triggers the user update, and HandleContinue reacts to that
 * update's success.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.Resource
import app.home.isSuccess
import app.signup.NameChangeHandler
import app.signup.PhoneChangeHandler
import app.signup.SignUpViewModel
import app.fragments.postError
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.fragments.reset
import app.forms.BaseTextField
import app.forms.BirthdayField as BirthdayTextField
import app.forms.EmailField as EmailTextField
import app.forms.FieldState
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.userbar.Header
import app.userdata.UserFlow
import app.userdata.UserModel
import base.ResourceObserver

class BasicDataFragment : AuthCardFragment() {

    /**
     * Koin resolves the navigator with this fragment as its parameter; the close button and the
     * end of the update both go through it.
     */
    internal val navigator: DialogCallbacks by inject { parametersOf(this) }
    val viewModel: SignUpViewModel by viewModels()

    val nameState = mutableStateOf("")
    /**
     * Holds the birthday text shown by the date field; BindFieldStates writes it from phoneFlow.
     */
    val emailState = mutableStateOf("")
    /**
     * Holds the e-mail text: onEmailChanged writes it on each keystroke, BindFieldStates writes
     * each accepted value, and both the e-mail field and the continue button read it.
     */
    val confirmEmailState = mutableStateOf("")

    /**
     * The user being registered, as loaded by the register flow lookup.
     */
    private val userModel: UserModel?
        get() = viewModel.userModel

    /**
     * Every observation on this screen goes through here, so each passes the fragment and turns
     * the observer's loading display off; it returns what the chosen callback returns, or null
     * when neither runs.
     */
    @Composable
    private fun <T, R> Resource<T>?.ObserveResource(
        onSuccess: (T?) -> R,
        onError: ((Throwable?) -> R)? = null,
    ): R? = ResourceObserver.Observe(this@BasicDataFragment, this, onSuccess, onError, showLoading = false)

    @Composable
    override fun renderHeader() {
        // Both buttons record a tracking event before acting; close goes to the navigator, while
        // back goes to the activity's back dispatcher, so it behaves like the system back key.
        Header(
            title = stringResource(R.string.inform_basic_data_toolbar),
            caption = stringResource(R.string.register_account_garnovel_card),
            showClose = true,
            onCloseClick = {
                trackEvent("register_basic_data", "close")
                navigator.onClose()
            },
            onBackClick = {
                trackEvent("register_basic_data", "back")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )
    }

    @Composable
    override fun renderBody() {
        // The form column fills the screen, while Body and HandleContinue hold the observers that
        // move data between the flows and the screen.
        FormColumnField()
        Body()
        HandleContinue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The e-mail check result, which SyncUserFields reads, and the success flow are reset so
        // that a recreated view does not start from their last values.
        val viewModel = viewModel
        viewModel.getEmailExistsFlow().reset()
        viewModel.getSuccessFlow().reset()
    }

    @Composable
    fun FormColumnField() {

        // Read once per composition and passed down, so the fields, the button and their states
        // all see the same snapshot.
        val nameValue = viewModel.nameFlow.value
        val phoneValue = viewModel.phoneFlow.value
        val emailValue = viewModel.emailFlow.value

        GarnovelColumn(
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // Together with the spacer after the form, this weighted spacer splits the free
            // height, which centres the form and keeps the fixed spacer and the button at the
            // bottom.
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
                    onEmailChanged = { email -> onEmailChanged(email) },
                )
            }
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(16.dp))
            ContinueButton(nameValue, phoneValue, emailValue, confirmEmailState.value)
        }
        // Runs on each composition of this column, writing every field whose flow is in success
        // back into userModel.
        UpdateUserModel()
    }

    /**
     * The typed text is stored before any check, so the field keeps showing it even when it is
     * rejected: a blank e-mail clears the stored one, an e-mail already found registered is an
     * error at once, any other is validated.
     */
    private fun onEmailChanged(email: String) {
        confirmEmailState.value = email
        if (email.isBlank()) {
            userModel?.userData?.basicData?.email = email
            viewModel.getEmailErrorFlow().postNeutral()
            return
        }
        if (email == viewModel.pendingEmail) {
            viewModel.getEmailErrorFlow().postError("Já existe uma conta com este e-mail")
        } else {
            viewModel.submitEmail(email)
        }
    }


    @Composable
    fun BasicDataTitle() {
        val title = stringResource(R.string.basic_data_title)
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size20.copy(
                color = LocalAppColors.current.primary.main,
            ),
        )
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun SubmitUser() {
        // When the loaded user is reported as success, each non-blank stored field is resubmitted,
        // so the view model validates it and BindFieldStates fills the text; a blank or missing
        // field is not submitted and its flow stays as it is.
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
        viewModel.getEmailExistsFlow().value.ObserveResource(onSuccess = { result: Boolean? ->
            if (result == false) {
                // When userModel is null, nothing is sent and the success state never changes, so
                // the screen stays open.
                userModel?.let { user ->
                    viewModel.updateUserState.postLoading()
                    // The outcome goes to the view model's update callbacks; HandleContinue
                    // watches updateUserState for the result.
                    viewModel.updateUserUseCase.execute(
                        UpdateUserUseCase.Params(user),
                        onError = viewModel::onUpdateUserError,
                        onSuccess = viewModel::onUpdateUserSuccess,
                    )
                }
            }
        })
    }

    @Composable
    fun Body() {

        // Groups the observers that bring data in: the e-mail check result, the loaded user, and
        // the register flow with the field bindings.
        SyncUserFields()
        SubmitUser()
        LoadAccountFlow()
    }

    @Composable
    fun LoadAccountFlow() {

        // Loaded once per entry into composition.
        LaunchedEffect(true) {
            // Requests the account register flow; the view model's callbacks receive the result or
            // the error.
            viewModel.registerFlow.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false),
                onError = viewModel::onRegisterFlowError,
                onSuccess = viewModel::onRegisterFlowSuccess,
            )
        }

        BindFieldStates()
    }

    @Composable
    fun BindFieldStates() {
        // An empty onError means a rejected value leaves the shown text as typed, and a null value
        // in success becomes an empty string.
        viewModel.nameFlow.value.ObserveResource(onSuccess = { v: String? -> nameState.value = v.orEmpty() }, onError = {})
        // The phoneFlow text (the birthday) goes into emailState, which is the value the date
        // field shows.
        viewModel.phoneFlow.value.ObserveResource(onSuccess = { v: String? -> emailState.value = v.orEmpty() }, onError = {})
        // The accepted e-mail goes into confirmEmailState, which is the text the e-mail field
        // shows and the text the button checks.
        viewModel.emailFlow.value.ObserveResource(onSuccess = { v: String? -> confirmEmailState.value = v.orEmpty() }, onError = {})
    }

    @Composable
    fun UpdateUserModel() {
        // Only success states are copied, so a loading or error flow leaves the stored field as it
        // was, and nothing is written while userModel is null. For example, if emailFlow holds an
        // error, the stored e-mail keeps its earlier value, or the blank that onEmailChanged set.
        val nameFlow = viewModel.nameFlow.value
        if (nameFlow.isSuccess()) {
            userModel?.userData?.basicData?.fullName = nameFlow.data.orEmpty()
        }
        val birthdayFlow = viewModel.phoneFlow.value
        if (birthdayFlow.isSuccess()) {
            userModel?.userData?.basicData?.birthday = birthdayFlow.data.orEmpty()
        }
        val emailFlow = viewModel.emailFlow.value
        if (emailFlow.isSuccess()) {
            userModel?.userData?.basicData?.email = emailFlow.data.orEmpty()
        }
    }

    @Composable
    fun HandleContinue() {
        // SyncUserFields posts loading to updateUserState before starting the update; only the
        // success branch here reaches the navigator.
        viewModel.updateUserState.value.ObserveResource(onSuccess = { _: Unit? -> navigator.onError() })
    }

    @Composable
    fun ContinueButton(
        name: Resource<String>,
        birthday: Resource<String>,
        email: Resource<String>,
        emailText: String,
    ) {
        val title = stringResource(R.string.continue_button)

        // All three flows must be in success: a valid name and e-mail with the birthday still in
        // error leave the button disabled.
        val isEnabled = name.isSuccess() and birthday.isSuccess() and email.isSuccess()

        // The click checks emailText, the text the field shows, rather than the data held by the
        // email resource.
        ActionButton(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            text = title,
            enabled = isEnabled,
            onClick = {
                viewModel.checkEmail(emailText)
            },
        )
    }

    @Composable
    fun FormFields(
        name: Resource<String>,
        birthday: Resource<String>,
        email: Resource<String>,
        emailText: String,
        onEmailChanged: (String) -> Unit,
    ) {
        // NameChangeHandler and PhoneChangeHandler receive the fragment, while the e-mail field
        // uses the lambda given by the caller.
        FullNameField(
            valueResource = name,
            value = nameState.value,
            onValueChange = NameChangeHandler(this),
        )

        Spacer(Modifier.height(16.dp))

        // The birthday field shows emailState, which BindFieldStates fills from phoneFlow.
        DateField(
            valueResource = birthday,
            value = emailState.value,
            onValueChange = PhoneChangeHandler(this),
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
        valueResource: Resource<String>,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        val title = stringResource(R.string.date)
        // ObserveResource yields null when no branch applies, for example while loading, so the
        // field then falls back to the default state.
        val style = valueResource.ObserveResource(
            onSuccess = { FieldState.Success },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
        ) ?: FieldState.Default
        BirthdayTextField(
            value = value,
            onValueChange = onValueChange,
            state = style,
            testTag = title,
        )
    }

    @Composable
    fun EmailField(
        valueResource: Resource<String>?,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        val title = stringResource(R.string.word_email)
        // The same string serves as the hint and as the test tag.
        val hint = stringResource(R.string.word_email)
        // The resource is nullable here; a null resource shows the default state, the same as a
        // resource for which no branch runs.
        val style = valueResource?.ObserveResource(
            onSuccess = { FieldState.Success },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
        ) ?: FieldState.Default
        EmailTextField(
            value = value,
            onValueChange = onValueChange,
            state = style,
            hint = hint,
            testTag = title,
        )
    }

    @Composable
    fun FullNameField(
        valueResource: Resource<String>,
        value: String,
        onValueChange: (String) -> Unit,
    ) {
        // Same state mapping as the other fields: success or error come from the resource, and the
        // default applies otherwise. The error message is empty when the throwable or its message
        // is null.
        val style = valueResource.ObserveResource(
            onSuccess = { FieldState.Success },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
        ) ?: FieldState.Default
        val title = stringResource(R.string.hint_full_name)
        BaseTextField(
            value = value,
            onValueChange = onValueChange,
            state = style,
            label = title,
        )
    }
}

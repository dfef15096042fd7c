/*
 * Shows a dialog form for a full name and a birthday, starts the account register flow and
 * pre-fills the fields from the loaded session user. Each edit goes from the local name and
 * birthday state to the view model's submit methods. The resulting nameState and birthdayState
 * then set the field looks, the local text and the Continue button. While both states are
 * successful, their values are written into the session user, which Continue sends through
 * updateUser after posting loading to completionState. A successful completionState calls
 * presenter.onAttach, the close action calls presenter.onDismissed, and completionState is reset
 * when the view is destroyed.
 */
package br.com.garnovel.feature_my_account.name_birthday

import account.birthday.BirthdayViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.forms.BirthdayField as FormBirthdayField
import app.forms.FieldState
import app.forms.IconTextField
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.userdata.UserModel
import androidx.compose.runtime.LaunchedEffect
import base.ResourceObserver
import app.home.Resource
import app.home.isSuccess
import app.nav.callbacks.VisibilityCallbacks
import app.permission.DialogScaffold
import app.fragments.resetState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ArrowActionButton
import app.userdata.UserFlow
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InformNameBirthdayFragment : DialogScaffold() {

    /**
     * The presenter gets this fragment as its Koin parameter and is the only way this screen hands
     * control back, through onAttach on success or onDismissed on close.
     */
    private val presenter: VisibilityCallbacks by inject { parametersOf(this) }

    val viewModel: BirthdayViewModel by viewModels()

    /**
     * Compose state behind the field text, written both by typing and by SyncFieldStates from the
     * view model, so either source recomposes the fields.
     */
    private var name: String by mutableStateOf("")
    private var birthday: String by mutableStateOf("")

    /**
     * The user being registered, as loaded into sessionState; Continue sends it back updated.
     */
    private val user: UserModel?
        get() = viewModel.sessionState.value.data

    /**
     * A generic helper for the Resource observations of this screen.
     */
    @Composable
    private fun <T, R> handleState(
        state: Resource<T>?,
        onSuccess: (T?) -> R,
        onError: ((Throwable?) -> R)? = null,
        onLoading: (() -> R)? = null,
    ): R? = ResourceObserver.Observe(this, state, onSuccess, onError, onLoading, showLoading = false)

    @Composable
    fun HandleDialog() {
        // Only success is handled here; loading and error of completionState get no callback, and
        // showLoading is false.
        handleState(state = viewModel.completionState.value, onSuccess = { presenter.onAttach() })
    }

    @Composable
    override fun renderHeader() {
        NameBirthdayForm()
        Effects()
        HandleDialog()
    }

    @Composable
    override fun renderBody() {
        val title = stringResource(R.string.inform_basic_data_toolbar)
        val description = stringResource(R.string.update_password_subtitle)

        // The back arrow and the close button both track their click and leave through the
        // presenter.
        ShowDialog(
            title = title,
            showCloseButton = true,
            dismissible = true,
            onDismiss = {
                trackButtonClick(screenName = "register_basic_data", buttonName = "close")
                presenter.onDismissed()
            },
            subtitle = description
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears completionState so a new view of this fragment does not observe the previous
        // update's success and call presenter.onAttach again at once.
        resetState(viewModel.completionState)
    }

    @Composable
    fun SyncUserFields() {
        // A missing or blank stored name or birthday is not submitted, so an empty stored value
        // never replaces the current field states.
        handleState(state = viewModel.sessionState.value, onSuccess = { loaded: UserModel? ->
            val userModelName = loaded?.userData?.basicData?.fullName
            val userModelBirthday = loaded?.userData?.basicData?.birthday

            if (!userModelName.isNullOrBlank()) {
                viewModel.submitName(userModelName)
            }

            if (!userModelBirthday.isNullOrBlank()) {
                viewModel.submitBirthday(userModelBirthday)
            }
        })
    }

    @Composable
    fun Effects() {
        SyncUserFields()
        StartAccountFlow()
    }

    @Composable
    fun StartAccountFlow() {
        // Loaded once per entry into composition.
        LaunchedEffect(true) {
            viewModel.getRegisterFlow(flow = UserFlow.ACCOUNT)
        }
        SyncFieldStates()
    }

    @Composable
    fun SyncFieldStates() {
        // A success holding null shows an empty field; onError is a no-op, so on an error the
        // local text keeps what was typed.
        handleState(state = viewModel.nameState.value, onSuccess = { value: String? -> name = value ?: "" }, onError = {})
        handleState(state = viewModel.birthdayState.value, onSuccess = { value: String? -> birthday = value ?: "" }, onError = {})
    }

    @Composable
    fun NameBirthdayForm() {
        // Read once and passed down, so the fields and the button are built from the same state in
        // one composition.
        val nameState = viewModel.nameState.value
        val birthdayState = viewModel.birthdayState.value

        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Header()
            InputFields(nameState, birthdayState)
            Spacer(modifier = Modifier.height(16.dp))
            // The weighted spacer takes the leftover height and pushes Continue to the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            ContinueButton(nameState, birthdayState)
        }
        // Composed with the form, so each recomposition copies the currently valid values into the
        // session user before Continue is pressed.
        UpdateUserModel()
    }

    @Composable
    fun Header() {
        Text(
            text = stringResource(id = R.string.basic_data),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size20.copy(color = AppColorsLocal.LocalAppColors.current.primary.main),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.inform_name_and_birthday),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark),
        )
        Spacer(modifier = Modifier.height(16.dp))

    }

    @Composable
    fun InputFields(nameState: Resource<String>, birthdayState: Resource<String>) {
        // The local text is set first so the field shows the edit at once, then it is submitted;
        // the view model's answer returns through nameState and sets the field look and the
        // button.
        NameField(nameState, value = name, onValueChange = {
            name = it
            viewModel.submitName(name = name)
        })
        Spacer(modifier = Modifier.height(16.dp))
        BirthdayField(birthdayState, value = birthday, onValueChange = {
            birthday = it
            viewModel.submitBirthday(birthday = birthday)
        })
    }

    @Composable
    fun NameField(nameState: Resource<String>, value: String, onValueChange: (String) -> Unit) {
        // Success, loading and error map to field states, and a null result falls back to Default;
        // the error message becomes empty when the throwable or its message is null.
        val fieldState = handleState(
            state = nameState,
            onSuccess = { FieldState.Success },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
        ) ?: FieldState.Default
        IconTextField(
            value = value,
            onValueChange = onValueChange,
            state = fieldState,
            hint = stringResource(id = R.string.hint_full_name),
        )
    }

    @Composable
    fun BirthdayField(
        birthdayState: Resource<String>,
        value: String,
        onValueChange: (String) -> Unit
    ) {
        val fieldState = handleState(
            state = birthdayState,
            onSuccess = { FieldState.Success },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
        ) ?: FieldState.Default
        // The form field is imported as FormBirthdayField because this method is itself named
        // BirthdayField.
        FormBirthdayField(
            value = value,
            onValueChange = onValueChange,
            state = fieldState
        )
    }

    @Composable
    fun ContinueButton(nameState: Resource<String>, birthdayState: Resource<String>) {
        // Both states must be success; for example, a valid name while the birthday is still
        // loading or in error leaves the button disabled.
        val enabledButton = nameState.isSuccess() and birthdayState.isSuccess()

        ArrowActionButton(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp
            ),
            text = stringResource(id = R.string.continue_button),
            onClick = {
                user?.let { updateUser(it) }
            },
            enabled = enabledButton
        )
    }

    // Copies the validated field values into the loaded user model.
    @Composable
    fun UpdateUserModel() {
        if (viewModel.nameState.value.isSuccess()) {
            // The safe calls skip the write when user, userData or basicData is null, and a
            // success holding null data writes an empty string.
            user?.userData?.basicData?.fullName = viewModel.nameState.value.data ?: ""
        }
        if (viewModel.birthdayState.value.isSuccess()) {
            user?.userData?.basicData?.birthday = viewModel.birthdayState.value.data ?: ""
        }
    }

    /**
     * Sends the updated user; completionState's success hands control back (HandleDialog).
     */
    private fun updateUser(userModel: UserModel) {
        // Loading is posted before the request, so completionState no longer holds an old result
        // while the update runs; HandleDialog reacts only once it turns to success.
        viewModel.completionState.postLoading()
        viewModel.updateUser(userModel)
    }
}

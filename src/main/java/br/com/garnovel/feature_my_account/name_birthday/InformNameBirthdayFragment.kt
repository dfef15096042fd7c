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
     * The presenter is resolved with this fragment as its parameter.
     */
    private val presenter: VisibilityCallbacks by inject { parametersOf(this) }

    val viewModel: BirthdayViewModel by viewModels()

    /**
     * These hold what the text fields show. Typing updates them, and SyncFieldStates overwrites
     * them whenever a field state becomes Success.
     */
    private var name: String by mutableStateOf("")
    private var birthday: String by mutableStateOf("")

    @Composable
    fun HandleDialog() {
        // A successful user update hands control back through the presenter's onAttach.
        handleState(state = viewModel.updateUserState.value, onSuccess = { presenter.onAttach() })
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

        ShowDialog(
            title = title,
            onBack = { trackButtonClick(screen = "register_basic_data", name = "back") },
            showCloseButton = true,
            onDismissed = {
                trackButtonClick(screen = "register_basic_data", name = "close")
                presenter.onDismissed()
            },
            description = description,
            topMargin = 60
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the update result when the view is destroyed, so the next view does not start
        // from the previous update's success or error.
        resetState(viewModel.updateUserState)
    }

    @Composable
    fun SyncUserFields() {
        handleState(state = viewModel.userState.value, onSuccess = {
            val userModelName = it?.profile?.personalData?.name
            val userModelBirthday = it?.profile?.personalData?.birthday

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
        viewModel.getRegisterFlow(flow = UserFlow.ACCOUNT)
        SyncFieldStates()
    }

    @Composable
    fun SyncFieldStates() {
        // Null data on success becomes an empty string, so the fields never receive null.
        handleState(state = viewModel.nameState.value, onSuccess = { name = it ?: "" })
        handleState(state = viewModel.birthdayState.value, onSuccess = { birthday = it ?: "" })
    }

    @Composable
    fun NameBirthdayForm() {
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
            // The weighted spacer takes the remaining height, pushing the Continue button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            ContinueButton(nameState, birthdayState)
        }
        // This runs on every recomposition of the form, so the user model always holds the latest
        // valid values before Continue sends it to completionState.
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
        // Falls back to Default when handleState returns null, such as for a state none of the
        // three callbacks handle.
        val fieldState = handleState(
            state = nameState,
            onSuccess = { FieldState.Success },
            onLoading = { FieldState.Loading },
            onError = { FieldState.Error },
        ) ?: FieldState.Default
        IconTextField(
            value = value,
            onValueChange = onValueChange,
            state = fieldState,
            label = stringResource(id = R.string.hint_full_name),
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
            onError = { FieldState.Error },
        ) ?: FieldState.Default
        FormBirthdayField(
            value = value,
            onValueChange = onValueChange,
            state = fieldState
        )
    }

    @Composable
    fun ContinueButton(nameState: Resource<String>, birthdayState: Resource<String>) {
        // The button is enabled only when both fields hold a Success state; any Loading, Error or
        // initial state on either field keeps it disabled.
        val enabledButton = nameState.isSuccess() and birthdayState.isSuccess()

        ArrowActionButton(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp
            ),
            label = stringResource(id = R.string.continue_button),
            onClick = {
                viewModel.user?.let { viewModel.completionState(userModel = it) }
            },
            enable = enabledButton
        )
    }

    // Copies the validated field values into the loaded user model.
    @Composable
    fun UpdateUserModel() {
        if (viewModel.nameState.value.isSuccess()) {
            // A Success state with null data writes an empty string rather than leaving the
            // previous name.
            viewModel.user?.profile?.personalData?.name = viewModel.nameState.value.data ?: ""
        }
        if (viewModel.birthdayState.value.isSuccess()) {
            viewModel.user?.profile?.personalData?.birthday = viewModel.birthdayState.value.data ?: ""
        }
    }
}

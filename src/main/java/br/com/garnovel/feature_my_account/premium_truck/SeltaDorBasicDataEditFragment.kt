/*
 * Builds a Compose edit screen for a birthday and a phone number, backed by a
 * SolicitationViewModel scoped to this fragment. Each field reads its value from the view model's
 * current data and sends edits back through it. Each field's saving state is mapped to a
 * FieldState that styles the field. The save button is enabled only when both saving states report
 * success. On click it copies the shown values into the view model's form data and runs the
 * repository update. A separate observer of the submitting state closes the screen on success.
 */
package br.com.garnovel.feature_my_account.premium_truck

import app.forms.PhoneField
import app.forms.BirthdayField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels

import app.permission.AuthCardFragment

import app.home.isSuccess
import base.ResourceObserver

import app.viewmodel3.PhoneErrorSetter
import app.viewmodel3.ReloadTrigger
import app.viewmodel3.SolicitationViewModel

import app.onboarding.UpdateUserUseCase2

import app.forms.FieldState

import app.ui3.ActionButton

import app.userbar.Header

import com.artech.eaplic.garnovel.R

class SeltaDorBasicDataEditFragment : AuthCardFragment() {

    /**
     * Obtained through viewModels, so it is tied to this fragment and shared by every composable
     * below.
     */
    val viewModel by viewModels<SolicitationViewModel>()

    @Composable
    override fun renderHeader() {
        // Submission observation is composed next to the form; without it a successful save would
        // not close the screen.
        ObserveState()
        FormContent()
    }


    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.edit_data),
            showBack = false,
            onCloseClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }


    @Composable
    fun FormContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Falls back to an empty string when there is no current data, so the field always
            // gets a non-null value.
            val birthdayObserve = viewModel.currentData?.basicData?.birthday ?: ""

            // Maps error, loading and success of the saving resource to the matching FieldState;
            // the result may be null, which the field wrapper turns into Default.
            val birthdayState = ResourceObserver.Observe(this@SeltaDorBasicDataEditFragment, viewModel.nameSavingState.value,
                onError = { FieldState.Error },
                onLoading = { FieldState.Loading },
                onSuccess = { FieldState.Success }, showLoading = false,
                )

            BirthdayField(
                value = birthdayObserve,
                onValueChanged = { viewModel.updateName(it) },
                style = birthdayState
            )

            Spacer(modifier = Modifier.height(16.dp))

            val phoneObserve = viewModel.currentData?.phoneNumber?.value.orEmpty()

            val phoneState = ResourceObserver.Observe(this@SeltaDorBasicDataEditFragment, viewModel.phoneSavingState.value,
                onError = { FieldState.Error },
                onLoading = { FieldState.Loading },
                onSuccess = { FieldState.Success }, showLoading = false,
            )

            PhoneField(
                value = phoneObserve,
                onValueChanged = { viewModel.updatePhone(it) },
                style = phoneState
            )



            // Takes the Column's remaining height, pushing the save button to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // Both saving states must report success; the infix `and` evaluates both sides with no
            // short-circuit.
            SaveButton(
                isEnabled = viewModel.nameSavingState.value.isSuccess() and viewModel.phoneSavingState.value.isSuccess(),
                phone = viewModel.currentData?.phoneNumber?.value,
                birthday = viewModel.currentData?.basicData?.birthday
            )
        }
    }

    @Composable
    fun ObserveState() {
        // Closes the screen through the back dispatcher once submission succeeds; on error only
        // the keyboard is hidden and the screen stays open.
        ResourceObserver.Observe(this, viewModel.submittingState.value,
            onSuccess = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onError = { hideKeyboard() },
            showLoading = false
        )
    }


    @Composable
    fun BirthdayField(
        value: String,
        onValueChanged: (String) -> Unit,
        style: FieldState?
    ) {
        // A null style becomes FieldState.Default.
        app.forms.BirthdayField(
            value = value,
            onValueChange = onValueChanged,
            state = style ?: FieldState.Default
        )
    }

    @Composable
    fun PhoneField(
        value: String,
        onValueChanged: (String) -> Unit,
        style: FieldState?
    ) {
        app.forms.PhoneField(
            value = value,
            onValueChange = onValueChanged,
            state = style ?: FieldState.Default
        )
    }

    @Composable
    fun SaveButton(
        phone: String? = null,
        birthday: String? = null, isEnabled: Boolean = false
    ) {
        ActionButton(
            modifier = Modifier.padding(vertical = 24.dp),
            text = stringResource(R.string.save),
            enabled = isEnabled,
            onClick = {

                // Write the edited values into the form before submitting it
                viewModel.formData?.userData?.run {
                    // A null birthday or phone becomes an empty string rather than keeping the
                    // previous value.
                    basicData = basicData.withBirthday(birthday.orEmpty())
                    // The copy keeps the existing guid and replaces only the value.
                    phoneNumber = phoneNumber.copy(
                        guid = phoneNumber.guid,
                        value = phone.orEmpty()
                    )
                }

                viewModel.formData?.let {
                    // Runs only when form data exists; errors go to PhoneErrorSetter and success
                    // to ReloadTrigger, both bound to this view model.
                    viewModel.repository.value.execute(
                        params = UpdateUserUseCase2.Params(it),
                        onError = PhoneErrorSetter(viewModel),
                        onSuccess = ReloadTrigger(viewModel)
                    )
                }
            }
        )
    }
}

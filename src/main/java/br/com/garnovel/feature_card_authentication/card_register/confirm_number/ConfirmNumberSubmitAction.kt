/*
 * Submits the confirmed phone number in two stages. First it rewrites the registration data kept
 * in the screen's arguments so that its phone entry carries the new digits and is marked as
 * changed. Then it sends the number through the view model's update use case. The state changes in
 * a fixed order: isNextButton is set, then isLoading, and the callbacks clear isLoading and store
 * either the error or the response.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import format.removeNonDigits
import format.toJsonOrEmpty
import app.registration.model.RegistrationData
import sms.SendSmsDataModel
import app.model.update.UpdatePhoneNumberModel
import terms.usecase.UpdateTermsUseCase

class ConfirmNumberSubmitAction(
    private val viewModel: ConfirmNumberViewModel,
    private val screen: ConfirmNumberScreen,
    private val args: SendSmsDataModel
) : () -> Unit {
    override fun invoke() {
        // isNextButton is raised before any other step, so it is set even when the screen has no
        // arguments.
        viewModel.state = viewModel.state.copy(isNextButton = true)
        val arguments = screen.arguments
        if (arguments != null) {
            val c = args.contact
            // A missing key and JSON that fails to parse both yield null, which leaves the phone
            // entry untouched.
            val registrationData = arguments.getString("argRegistrationUpdateData")?.let { json ->
                try {
                    Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(json)
                } catch (e: Exception) {
                    null
                }
            }
            registrationData?.phoneData?.let { registrationPhone ->
                registrationPhone.newPhone = c?.removeNonDigits() ?: ""
                registrationPhone.hasChangedPhone = true
            }
            // The data is written back under the same key, so a missing or unparsable entry is
            // replaced with null.
            arguments.putString("argRegistrationUpdateData", registrationData?.toJsonOrEmpty())
        }
        // For the digits 11987654321, take(2) gives 11 and takeLast(9) gives 987654321; a null
        // contact sends both fields as empty strings.
        val phone = args.contact?.removeNonDigits()
        val guid = args.guid
        viewModel.state = viewModel.state.copy(isLoading = true)
        // The number is sent as its last nine digits and a two-digit area code.
        // The screen's HandleUpdateResult reads the answer from updatePersonModel.
        viewModel.updatePhoneNumberUseCase.execute(
            UpdateTermsUseCase.Params(
                UpdatePhoneNumberModel(
                    guidSms = guid,
                    phoneNumber = phone?.takeLast(9) ?: "",
                    phoneNumberDDD = phone?.take(2) ?: "",
                    isConfirmed = 1
                ),
                true
            ),
            onError = { error -> viewModel.state = viewModel.state.copy(isLoading = false, error = error) },
            onSuccess = { result ->
                // The use case's answer is the domain model; the state keeps the API one.
                viewModel.state = viewModel.state.copy(
                    isLoading = false,
                    updatePersonModel = app.api.model.UpdatePersonDataResponse(result.guid, result.success, result.message)
                )
            }
        )
    }
}

/*
 * Submits the confirmed email. It marks the shared flag, then rewrites the registration JSON in
 * the screen arguments with the new email, then starts the verify use case with loading on.
 * Failures go to ErrorStateUpdater; results go to VerifyResultHandler, which is handed the
 * caller's onSuccess.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import app.account.usecase.AccountEmailUseCase
import app.format.toJsonOrEmpty
import app.registration.model.RegistrationData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

class ConfirmEmailSubmitAction(
    private val flagHolder: Ref.BooleanRef,
    private val screen: ConfirmEmailScreen,
    private val presenter: ConfirmEmailViewModel,
    private val onSuccess: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Set before anything else, so a ClearTemporaryEmailData holding the same Ref skips its
        // cleanup from here on.
        flagHolder.element = true
        // With no arguments bundle nothing is rewritten, but verification below still runs.
        screen.arguments?.let {
            val email = presenter.state.email
            // If the key is absent or its JSON fails to parse, the chain yields null and null is
            // what gets stored under the key.
            it.putString(
                "argRegistrationUpdateData",
                screen.arguments?.getString("argRegistrationUpdateData")?.let { json ->
                    // Registration data that cannot be parsed is dropped
                    try {
                        Gson().getAdapter(TypeToken.get(RegistrationData::class.java)).fromJson(json)
                    } catch (e: Exception) {
                        null
                    }
                }
                    ?.apply {
                        // A null state email is written as an empty string; when emailData is null
                        // neither field changes.
                        this.emailData?.newEmail = email ?: ""
                        this.emailData?.hasChangedEmail = true
                    }?.toJsonOrEmpty()
            )
        }
        presenter
            .apply {
                setState(this@apply.state.copy(isLoading = true))
                // The request uses the state email, empty if null, and always sets
                // isRegisterUpdate to true.
                verify.value.execute(
                    params = AccountEmailUseCase.Params(
                        email = this.state.email ?: "",
                        isPrincipal = this.state.isPrincipal,
                        guidBiometric = this.state.biometricGuid,
                        isRegisterUpdate = true
                    ),
                    onError = ErrorStateUpdater(presenter),
                    onSuccess = VerifyResultHandler(presenter, onSuccess)
                )
            }
    }
}

/*
 * Drives the bank ID callback screen. A flag read through brandUseCase is parsed from JSON into
 * TalvaLiaModel and posted to statusLiveData. Then, unless retrying, the callback URL's query
 * parameters decide between patching the bank authorization and loading the payment consent.
 * Results reach the screen only through the LiveData fields, and a failed flag read is posted to
 * both statusLiveData and paymentLiveData. lastUserId is the state kept across calls that decides
 * whether the patch runs.
 */
package app.bankid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.payment.flow.StringFlagUseCase
import app.talvalia.GetStatusTalvaLiaModel
import app.talvalia.PatchAuthorizationPaymentBankModel
import app.talvalia.TalvaLiaModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import consent.GetConsent
import consent.PatchPaymentBank
import consent.RevokeConsent
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BankIdViewModel : ViewModel(), KoinComponent {
    /**
     * Each use case gets viewModelScope as an injection parameter.
     */
    private val paymentUseCase by inject<GetConsent> { parametersOf(viewModelScope) }
    private val brandUseCase by inject<StringFlagUseCase> { parametersOf(viewModelScope) }
    internal val revokeConsent by inject<RevokeConsent> { parametersOf(viewModelScope) }
    private val authUseCase by inject<PatchPaymentBank> { parametersOf(viewModelScope) }

    val statusLiveData by initialStateDelegate<TalvaLiaModel>()

    val loadingLiveData by initialStateDelegate<Boolean>()

    val authRequestState by initialStateDelegate<Unit>()


    val paymentLiveData by initialStateDelegate<GetStatusTalvaLiaModel>()

    val timerLiveData by initialStateDelegate<String>()

    /**
     * Compared with the parsed idPayment; when they match, the callback is not patched and the
     * payment is loaded instead.
     */
    internal var lastUserId: String? = null


   /**
    * With retry true, only the flag is re-read and the status is posted; no authorization patch or
    * payment load starts.
    */
   fun handleAuthCallback(url: String?, retry:Boolean) {

        brandUseCase.execute(
            StringFlagUseCase.Params("bankIdBrand", true),
            onError = {

                statusLiveData.postException(it)
                paymentLiveData.postException(it)
            },
            onSuccess = { response ->

            var  talvaLia = try {
                    // JSON that is malformed or does not fit the model throws here and becomes
                    // null, so the screen still gets the empty fallback model.
                    Gson().getAdapter(TypeToken.get(TalvaLiaModel::class.java)).fromJson(response)
                }catch (e:Exception){
                    null
                }

            val talvaLia2 = talvaLia ?: TalvaLiaModel("", 0.0, "")
            statusLiveData.postSuccess(talvaLia2)

            if (!retry) {
                authRequestState.postLoading()
                val state = url?.extractQueryParam("state")
                val idToken = url?.extractQueryParam("id_token")
                val accessToken = url?.extractQueryParam("code")
                val error = url?.extractQueryParam("error")
                val errorDescription = url?.extractQueryParam("error_description")
                val errorUri = url?.extractQueryParam("error_uri")
                // Only state is required; the token, code and error fields may each be null and
                // are passed on as they are.
                val hasRequiredParams = !state.isNullOrBlank()

                // Patch the bank authorization for a new payment with a callback state; otherwise load the payment.
                if (lastUserId != (talvaLia?.idPayment ?: "") && hasRequiredParams) {

                    // Cancels any earlier patch request before the new one starts.
                    authUseCase.cancel()
                    // idPayment comes from the fallback model, so it is empty when parsing failed.
                    authUseCase.execute(
                        PatchPaymentBank.Params(patchAuthorizationPaymentBankModel =
                            PatchAuthorizationPaymentBankModel(idPayment = talvaLia2.idPayment,
                                status = state, idToken = idToken, code = accessToken,
                                error =error, descriptionError= errorDescription, uriError= errorUri))
                        ,
                        onError = ShowErrorAction(this@BankIdViewModel, talvaLia2),
                        onSuccess = ResultHandler(this@BankIdViewModel, talvaLia2)

                    )

                } else {
                    // With no parsed model, this loads the payment for an empty id.
                    startPayment((talvaLia?.idPayment ?: ""))
                }

            }
            }
        )
    }


    fun startPayment(idPayment:String){


        paymentUseCase.execute(
            GetConsent.Params(idPayment),
            onError = {
            paymentLiveData.postException(it)
            },
            onSuccess = {
                payment ->
                paymentLiveData.postSuccess(payment)
            }
        )
    }

    companion object {
        // Returns the value of the query parameter [name] in this URL, or null if it is absent.
        fun String.extractQueryParam(name: String): String? {
            // The name must follow the start of the string, ?, & or #, so "xstate=1" does not
            // match state. The value runs to the next & and is not URL-decoded, and an empty value
            // does not match at that position.
            val regex = Regex("(?:^|[?&#])$name=([^&]+)")
            return regex.find(this)?.groupValues?.getOrNull(1)
        }
    }
}

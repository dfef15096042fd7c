/*
 * Builds the flow that exchanges a CPF and a recaptcha token for a GuestTokenModel through
 * ProductSearchSource.searchProducts. When the params carry no usable device id, it fills one in
 * from PreferenceStore.getToken. A null params argument throws NameRequiredError instead of
 * producing a flow.
 */
package auth4

import app.repository.PreferenceStore
import guest.GuestTokenModel
import app.repository.ProductSearchSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class AuthUseCase(
    scope: CoroutineScope,
    private val repository: ProductSearchSource,
    private val identifiersRepository: PreferenceStore
) : CoroutineUseCase<GuestTokenModel, AuthUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<GuestTokenModel> {
        return when (params) {
            null -> throw NameRequiredError()
            // Falls back to the stored device id when none (or a blank one) is given
            else -> repository.searchProducts(
                params.cpf,
                if (params.deviceId.isNullOrBlank()) identifiersRepository.getToken() else params.deviceId,
                params.recaptchaToken
            )
        }
    }

    data class Params private constructor(
        val deviceId: String?,
        val cpf: String,
        val recaptchaToken: String
    ) {
        /**
         * The public constructor leaves deviceId null, so params built through it take the
         * stored-token fallback in createFlow.
         */
        constructor(cpf: String, recaptchaToken: String) : this(null, cpf, recaptchaToken)
    }
}

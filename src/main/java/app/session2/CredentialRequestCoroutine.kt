/*
 * Fetches a credential through the view model's appKeyUseCase, yielding null when appKeyUseCase is
 * null.
 */
package app.session2

import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialRequest
import br.com.rentalia.liveness3d.data.domain.model.appkey.CredentialResponse

suspend fun SessionViewModel.credentialRequestCoroutine(request: CredentialRequest): CredentialResponse? {
    return appKeyUseCase?.fetchCredential(request)
}

/*
 * Forwards a guest lookup by cpf, device id and recaptcha token to SearchApi and returns its
 * GuestTokenModel Flow unchanged.
 */
package app.data.repository

import app.repository.ProductSearchSource
import app.service.SearchApi
import guest.GuestTokenModel
import kotlinx.coroutines.flow.Flow

class GuestAuthRepositoryImpl(private val authGuestRemoteDataSource: SearchApi) : ProductSearchSource {

    override fun searchProducts(cpf: String, deviceId: String, recaptchaToken: String): Flow<GuestTokenModel> {
        return authGuestRemoteDataSource.searchFlow(cpf, deviceId, recaptchaToken)
    }
}

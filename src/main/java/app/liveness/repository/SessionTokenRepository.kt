/*
 * Fetches a session token through SessionTokenApi and decrypts the reply with the request's
 * appKey. A Success value is cast to String, decrypted, and parsed with Gson into a
 * SessionTokenResponse. An Error result is thrown as ApiResult.SessionErrorException rather than
 * the plain ErrorException, so callers can tell session failures apart. Any other result gives
 * null.
 */
package app.liveness.repository

import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenRequest
import br.com.rentalia.liveness3d.data.domain.model.token.SessionTokenResponse
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi
import com.google.gson.Gson
import crypto2.AesCipher
import network.ApiResult
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionTokenRepository(
    private val sessionTokenService: SessionTokenApi
) {
    @Throws(
        ApiResult.SessionErrorException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    suspend fun getSessionToken(body: SessionTokenRequest): SessionTokenResponse? {
        // Created before the network call, so a null appKey throws immediately and no request goes
        // out.
        val encrypter = AesCipher(body.appKey!!)

        val response = withContext(Dispatchers.Default) {
            sessionTokenService.getSessionToken(body)
        }

        when (response) {
            is ApiResult.Success -> {
                // A Success value that is not a String fails this cast with a ClassCastException.
                val decrypted = encrypter.decrypt(response.value as String)
                val gson = Gson()
                return gson.fromJson(decrypted, SessionTokenResponse::class.java)
            }

            is ApiResult.Error -> throw ApiResult.SessionErrorException()
            else -> return null
        }
    }
}

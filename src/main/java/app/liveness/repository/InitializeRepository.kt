/*
 * Sends an initialize request through InitializeApi and turns the encrypted reply into a formatted
 * production key. The request's appKey is sent with the body and is also the AES key that decrypts
 * the Success value. That value is cast to String, decrypted, and parsed as InitializeResponse
 * JSON with Gson. An Error result becomes a thrown ApiResult.ErrorException, and any other result
 * gives null.
 */
package app.liveness.repository

import br.com.rentalia.liveness3d.data.domain.model.initialize.InitializeRequest
import br.com.rentalia.liveness3d.data.domain.model.initialize.InitializeResponse
import br.com.rentalia.liveness3d.data.remote.api.InitializeApi
import com.google.gson.Gson
import crypto2.AesCipher
import network.ApiResult
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.KeyFormatter

class InitializeRepository(private val initializeService: InitializeApi) {
    /**
     * Kotlin has no checked exceptions, so this declares them for Java callers.
     */
    @Throws(
        ApiResult.ErrorException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    suspend fun initialize(body: InitializeRequest): String? {
        // The cipher is built before the call, so a null appKey fails with a NullPointerException
        // before any request is sent.
        val encrypter = AesCipher(body.appKey!!)

        val response = withContext(Dispatchers.Default) {
            initializeService.init(body)
        }

        when (response) {
            is ApiResult.Success -> {
                val decrypted = encrypter.decrypt(response.value as String)
                val gson = Gson()
                val parsed = gson.fromJson(decrypted, InitializeResponse::class.java)

                // A null productionKey returns null instead of raising an error.
                return parsed.productionKey?.let { KeyFormatter.format(it) }
            }

            is ApiResult.Error -> throw ApiResult.ErrorException()
            else -> return null
        }
    }
}

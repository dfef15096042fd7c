package app.service

import guest.GuestTokenModel
import kotlinx.coroutines.flow.Flow

interface SearchApi {
    fun searchFlow(userToken: String, password: String, passwordT: String): Flow<GuestTokenModel>
    /**
     * Returns once, wrapped in Result, instead of streaming like searchFlow.
     */
    suspend fun searchOnce(username: String, password: String, scope: String): Result<GuestTokenModel>
}

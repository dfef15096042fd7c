package app.service

import guest.GuestTokenModel
import kotlinx.coroutines.flow.Flow

interface SearchApi {
    fun searchFlow(userToken: String, password: String, passwordT: String): Flow<GuestTokenModel>
    /**
     * Returns once, wrapped in k_2, instead of streaming like searchFlow.
     */
    suspend fun searchOnce(username: String, password: String, scope: String): p50.k_2<GuestTokenModel>
}

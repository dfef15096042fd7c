package app.service

import auth3.UserTokenModel
import kotlinx.coroutines.flow.Flow

interface LookupApi {
    fun lookupFlow(username: String, password: String, scopes: String): Flow<UserTokenModel>
    /**
     * Unlike lookupFlow, takes no scopes and returns once, wrapped in Result.
     */
    suspend fun lookupOnce(username: String, password: String): Result<UserTokenModel>
}

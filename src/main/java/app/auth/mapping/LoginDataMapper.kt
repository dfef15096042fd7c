package app.auth.mapping

import app.auth.model.LoginDataResponse
import auth3.UserTokenModel
import base.AbstractSingleton

object LoginDataMapper: AbstractSingleton() {
    @JvmStatic
    fun mapLoginData(data: LoginDataResponse): UserTokenModel {
        // Absent fields become empty strings, zero expiries and false, so the model never holds
        // null.
        // tokenType keeps its default.
        return UserTokenModel(
            accessToken = data.accessToken.orEmpty(),
            tokenExpiresIn = data.tokenExpiresIn ?: 0,
            refreshToken = data.refreshToken.orEmpty(),
            refreshTokenExpiresIn = data.refreshTokenExpiresIn ?: 0,
            deviceIdIsValid = data.deviceIdIsValid ?: false
        )
    }
}

package app.auth.mapping

import app.auth.model.LoginDataResponse
import auth3.UserTokenModel
import base.AbstractSingleton

object LoginDataMapper: AbstractSingleton() {
    @JvmStatic
    fun mapLoginData(data: LoginDataResponse): UserTokenModel {
        // Absent fields become empty strings, zero expiries and false, so the model never holds
        // null.
        return UserTokenModel(
            data.accessToken.orEmpty(),
            data.tokenExpiresIn ?: 0,
            data.refreshToken.orEmpty(),
            data.refreshTokenExpiresIn ?: 0,
            data.deviceIdIsValid ?: false,
            2
        )
    }
}

/*
 * Carries the user name, password and device id as a login request body for Gson to serialize.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("userName") val userName: String,
    @SerializedName("password") val password: String,
    @SerializedName("deviceId") val deviceId: String
)

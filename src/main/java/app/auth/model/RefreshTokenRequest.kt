/*
 * Pairs a refresh token with a device id as a Gson request body. Its JSON keys are capitalized,
 * unlike those in LoginRequest.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(    @SerializedName("RefreshToken")
                                   val refreshToken: String,
                                   @SerializedName("DeviceId")
                                   val deviceId: String
)

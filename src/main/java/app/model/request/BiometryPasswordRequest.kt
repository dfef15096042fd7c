/*
 * Gson writes the private biometry guid and password under the keys "guidBiometria" and "senha".
 */
package app.model.request

import com.google.gson.annotations.SerializedName

class BiometryPasswordRequest(
        @SerializedName("guidBiometria")
        private val guidBiometry: String,
        @SerializedName("senha")
        private val password: String
)

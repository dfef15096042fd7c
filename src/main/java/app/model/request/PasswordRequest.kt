/*
 * Holds one password, which Gson writes under the key "senha".
 */
package app.model.request

import com.google.gson.annotations.SerializedName

class PasswordRequest(
        @SerializedName("senha")
        private val password: String
)

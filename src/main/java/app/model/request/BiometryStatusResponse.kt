/*
 * Biometry status read by Gson; each field takes a capitalised or lower-case JSON key, and private
 * setters let outside code only read it.
 */
package app.model.request

import com.google.gson.annotations.SerializedName

class BiometryStatusResponse {

    @SerializedName(alternate = ["guid"], value = "Guid")
    var guid = ""
        private set

    @SerializedName(alternate = ["situacao"], value = "Situacao")
    var situation = ""
        private set

    @SerializedName(alternate = ["mensagem"], value = "Mensagem")
    var message = ""
        private set

}

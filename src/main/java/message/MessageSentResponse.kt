package message

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API when it sent a code by SMS or e-mail: the guid of the sending and the contact
 * it went to.
 */
data class MessageSentResponse(
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("contato")
    val contact: String? = null
)

/*
 * Builds the body that sends one contact option number and its on or off choice, serialized by
 * Gson under the annotated keys. Both values are fixed at construction and kept private.
 */
package notification2

import com.google.gson.annotations.SerializedName

class PutSettingsNotificationRequest(
    @SerializedName("opcaoContato")
    private val contactOption: Int,

    @SerializedName("receberNotificacao")
    private val enable: Boolean
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PutSettingsNotificationRequest) return false

        if (contactOption != other.contactOption) return false
        if (enable != other.enable) return false

        return true
    }


    /**
     * The flag maps to 1 or 0, so contactOption = 3 with enable = true hashes to 31 * 3 + 1 = 94.
     */
    override fun hashCode(): Int {
        var result = contactOption
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder().run {
            append("PutSettingsNotificationRequest")
            append("(id=").append(contactOption)
            append(", enable=").append(enable)
            append(')')
            toString()
        }
    }

}

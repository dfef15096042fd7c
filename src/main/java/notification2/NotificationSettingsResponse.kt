/*
 * Holds one decoded setting: a contact option id, opt-in and opt-out date strings and an active
 * flag, all filled by Gson behind private setters. The two dates are lateinit, and equals,
 * hashCode and toString all read them. So each of these throws
 * UninitializedPropertyAccessException when the decoded JSON left either date unset.
 */
package notification2

import com.google.gson.annotations.SerializedName

class NotificationSettingsResponse {

    @SerializedName("idOpcaoContato")
    var contactOptionId: Int = 0
        private set

    @SerializedName("dataOptIn")
    lateinit var dateOptIn: String
        private set

    @SerializedName("dataOptOut")
    lateinit var dateOptOut: String
        private set

    @SerializedName("ativo")
    var enable: Boolean = false
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationSettingsResponse) return false

        if (contactOptionId != other.contactOptionId) return false
        if (dateOptIn != other.dateOptIn) return false
        if (dateOptOut != other.dateOptOut) return false
        if (enable != other.enable) return false

        return true
    }


    override fun hashCode(): Int {
        var result = contactOptionId
        result = 31 * result + dateOptIn.hashCode()
        result = 31 * result + dateOptOut.hashCode()
        // The flag adds 1 for true and 0 for false as the last step, rather than using Boolean's
        // own hash.
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder().run {
            append("NotificationSettingsResponse")
            // The contact option id is printed under the label id.
            append("(id=").append(contactOptionId)
            append(", dateOptIn=").append(dateOptIn)
            append(", dateOptOut=").append(dateOptOut)
            append(", enable=").append(enable)
            append(')')
            toString()
        }
    }

}

/*
 * Holds one decoded entry of an id and an option number. The setters are private, so values arrive
 * only through Gson's reflective field writes, and either one stays 0 when its key is missing.
 */
package notification2

import com.google.gson.annotations.SerializedName

class ActiveChannelsResponse {

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("opcao")
    var option: Int = 0
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveChannelsResponse) return false

        if (id != other.id) return false
        if (option != other.option) return false

        return true
    }


    /**
     * For id = 2 and option = 5 this gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + option
        return result
    }


    override fun toString(): String {
        return StringBuilder().run {
            append("ActiveChannelsResponse(id=")
            append(id)
            append(", option=")
            append(option)
            append(')')

            toString()
        }
    }

}

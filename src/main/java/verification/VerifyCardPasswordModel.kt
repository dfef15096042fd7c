/*
 * Holds two non-null strings, situation and message, and compares, hashes and prints them as a
 * plain value.
 */
package verification

class VerifyCardPasswordModel(val situation: String, val message: String) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyCardPasswordModel) return false

        if (situation != other.situation) return false
        if (message != other.message) return false

        return true
    }


    /**
     * Combines the two as 31 * situation.hashCode() + message.hashCode(), wrapping on Int
     * overflow, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = situation.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }


    override fun toString(): String {
        return StringBuilder().run {
            append("VerifyCardPasswordModel")
            append("(situation=").append(situation)
            append(", message=").append(message)
            append(")")
            toString()
        }
    }

}

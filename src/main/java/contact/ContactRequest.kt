package contact

/** Body that asks for a code to be sent to a contact (a phone number or an e-mail). */
data class ContactRequest(
    val contact: String
)

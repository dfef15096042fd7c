package contact

/** Body that asks for a code to be sent to a security contact, with the person's first name. */
data class SecurityContactRequest(
    val contact: String,
    val firstName: String
)

package api.request

/** The contact part of a card request body. */
data class Contact(
    val email: String?,
    val guidRequestSecurityContact: String?
)

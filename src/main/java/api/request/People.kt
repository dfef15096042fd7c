package api.request

/** The person part of a card request body. */
data class People(
    val sex: Int?,
    val name: String?,
    val birthDate: String?
)

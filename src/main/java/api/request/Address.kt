package api.request

/** The address part of a card request body. */
data class Address(
    val cepStreet: String?,
    val cepNeighborhood: String?,
    val number: String?,
    val complement: String?,
    val guidCep: String?
)

package app.address.model

/**
 * This model has no serialization annotations. Every field except canOrderCard may be null.
 */
data class AddressModel(
    val state: String?,
    val city: String?,
    val neighborhood: String?,
    val street: String?,
    val guidCep: String?,
    val canOrderCard: Boolean,
    val uf: String?
)

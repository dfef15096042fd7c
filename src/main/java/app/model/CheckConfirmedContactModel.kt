package app.model

/**
 * Holds a store-card flag and two phones and emails, defaulting to false or empty.
 */
data class CheckConfirmedContactModel(
    val hasStoreCard: Boolean = false,
    val phone: String = "",
    val secondaryPhone: String = "",

    val email: String = "",
    val secondaryEmail: String = ""
)

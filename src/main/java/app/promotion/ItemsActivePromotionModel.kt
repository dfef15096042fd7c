/*
 * Pairs a server date string with a promotion list; either may be null.
 */
package app.promotion

data class ItemsActivePromotionModel(
    val serverDate: String?,
    val items: List<ActivePromotionModel>?
)

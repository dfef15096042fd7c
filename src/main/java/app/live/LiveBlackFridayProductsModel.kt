/*
 * Wraps a product list together with a requestTime value that may be null.
 */
package app.live

data class LiveBlackFridayProductsModel(
    val products: List<BraleLioModel>,
    val requestTime: Int?
)

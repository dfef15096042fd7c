/*
 * Holds one product's identity, prices, image and its variation entries, plus mutable selection
 * state.
 */
package app.live

/**
 * Only selected and selectedSku are var, defaulting to false and null, so equals and copy reflect
 * whatever selection was last set.
 */
data class BraleLioModel(val productId: Int,
                             val productTitle: String,
                             val productDescription: String,
                             val sku: String,
                             val originalValue: Double,
                             val promotionalValue: Double,
                             val productImage: String,
                             val variationProducts: List<LiveVariationProductModel>,
                             var selected: Boolean = false, var selectedSku: String? = null
)

/*
 * Describes one product variation by title, description, SKU and image, all as non-null strings.
 */
package app.live

data class LiveVariationProductModel(val variationProductTitle: String,
                                     val variationProductDescription: String,
                                     val variationProductSku: String,
                                     val variationProductImage: String)

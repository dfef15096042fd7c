/*
 * Keyed by an integer id, holds two integer feature flags and a cache expiration date kept as a
 * string.
 */
package app.data.local

data class FeatureToggleDataLocal(
    val id: Int,
    val featurePix: Int,
    val featureQrCode: Int,
    val cacheExpirationDate: String
)

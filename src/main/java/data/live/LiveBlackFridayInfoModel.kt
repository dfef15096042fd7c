/*
 * Optional live-stream details with separate Android and iOS links, all defaulting to null.
 */
package data.live

data class LiveBlackFridayInfoModel(
    val id: Int? = null,
    val liveTitle: String? = null,
    val linkTransmissaoAndroid: String? = null,
    val linkTransmissaoIos: String? = null,
    val utm: String? = null,
)

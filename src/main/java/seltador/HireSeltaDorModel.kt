/*
 * Defaults are an empty guidPreSale, no serverDate, and serviceAvailability true.
 */
package seltador

import java.util.Date

data class HireSeltaDorModel (
    val guidPreSale: String = "",
    val serverDate: Date? = null,
    val serviceAvailability: Boolean = true
)

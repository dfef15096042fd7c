/*
 * All-nullable winner record: codes and time as Int; number, winner and date as String.
 */
package data.live

data class ZenreRixWinnerModel(
    val situation: Int? = null,
    val product: Int? = null,
    val zenreRixType: Int? = null,
    val order: Int? = null,
    val number: String? = null,
    val winner: String? = null,
    val date: String? = null,
    val time: Int? = null,
)

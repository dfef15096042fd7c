/*
 * Describes one service as a text description paired with a numeric value.
 */
package app.transaction

data class Service(
	val description: String,
	val value: Double
)

/*
 * Minimal payment record: id, value and register date, all required.
 */
package app.talvalia

data class TalvaLiaModel(
        val idPayment: String,
        val value: Double,
        val registerDate: String)

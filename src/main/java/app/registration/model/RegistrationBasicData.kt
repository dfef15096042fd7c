/*
 * Every field is nullable and defaults to 0.0 or empty, allowing construction without arguments.
 */
package app.registration.model

data class RegistrationBasicData(
    val sendRange: Double? = 0.0,
    val sourceOfIncome: String? = "",
    val profession: String? = "",
    val professionGuid: String? = "",
    val schooling: String? = "",
    var sendRangeValue: String? = ""
)

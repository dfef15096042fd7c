/*
 * A salary option with its guid and numeric range; toString labels range as sendRanger.
 */
package income

data class SalaryDataModel(
    val value: String? = null,
    val guid: String? = null,
    val range: Double? = null,
) {
    override fun toString(): String {
        return "SalaryDataModel(value=$value, guid=$guid, sendRanger=$range)"
    }
}

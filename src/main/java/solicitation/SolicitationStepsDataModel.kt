/*
 * Holds an optional name, phone and email, an idResponsys, and a step that defaults to 1.
 */
package solicitation

data class SolicitationStepsDataModel(
    val name: String? = null,
    val phoneDDD: String? = null,
    val phone: String? = null,
    val email: String? = null,
    var idResponsys: String? = null,
    val step: Int = 1
)

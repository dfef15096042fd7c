/*
 * Maps each type to its integer code and marks which types are eligible.
 */
package domain.codes

enum class CodeType(val code: Int) {
    INV(0),
    CC(1), CIU(2),
    SCU(3), CSU(4),
    SEU(5),
    SA(6),
    UD(7);

    /**
     * INV, SCU and SEU fall to false.
     */
    fun isEligible(): Boolean = when(this) {
        CC, CIU, CSU, SA, UD -> true
        else -> false
    }
}

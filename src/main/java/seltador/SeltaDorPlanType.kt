/*
 * Maps three plan kinds to the Int codes 0, 1 and 2, which match their ordinals.
 */
package seltador

enum class SeltaDorPlanType(val code: Int) {
    NO_PLAN(0), SINGLE(1), RECURRENT(2)
}

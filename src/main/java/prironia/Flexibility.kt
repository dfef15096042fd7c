/*
 * Three cases: the lower bound of a flexible type, the upper bound, or not flexible.
 */
package prironia

enum class Flexibility {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE,
}

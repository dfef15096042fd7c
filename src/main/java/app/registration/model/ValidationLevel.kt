/*
 * Three registration validation levels, each carrying an integer code from 1 to 3.
 */
package app.registration.model

enum class ValidationLevel(val code: Int) {
    ONLY_BASIC_DATA(1), ONLY_BIOMETRIC(2), COMPLETE(3)
}

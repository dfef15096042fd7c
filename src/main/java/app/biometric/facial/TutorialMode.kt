/*
 * Tutorial variants with numeric codes: UNICO is 0 and OITI is 1.
 */
package app.biometric.facial

enum class TutorialMode(val code: Long) {
    UNICO(0),
    OITI(1)
}

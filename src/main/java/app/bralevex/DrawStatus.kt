/*
 * Two-value status enum with the constants DONE and WAITING.
 */
package app.bralevex

enum class DrawStatus {
    DONE,
    WAITING
}

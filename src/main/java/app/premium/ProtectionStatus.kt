/*
 * Enumerates four protection states, each carrying a nullable integer code.
 */
package app.premium

enum class ProtectionStatus(val code: Int?) {
    NOT_HAS(0),
    HAS_CONTRACTED(1),
    HAS_USE(2),
    WILL_EXPIRE(3)
}

/*
 * Maps integer codes to service statuses: 0 is INACTIVE and 1 is ACTIVE.
 */
package app.serviceavailability

enum class ServiceStatus(val code: Int) {
    INACTIVE(0),
    ACTIVE(1)
    ;

    object Lookup {
        // Unknown codes fall back to INACTIVE
        fun fromValue(value: Int): ServiceStatus {
            // first throws when no entry matches, for example code 5; runCatching turns that
            // failure into INACTIVE.
            return kotlin.runCatching { values().first { it.code == value } }.getOrDefault(INACTIVE)
        }
    }
}

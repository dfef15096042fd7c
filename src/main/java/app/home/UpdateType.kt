/*
 * Names kinds of update, each with a fixed string value that differs from the constant's name, so
 * string matching must compare value.
 */
package app.home

enum class UpdateType(val value: String) {
    EMAIL("email"),
    PASSWORD_CARD("passwordCard"),
    UNLOCK_CARD("unlockCard"),
    PASSWORD_APP("passwordApp"),
    ADDRESS("address"),
    DUE_DATE("dueDate"),
    NEW_LIMIT("newLimit"),
    PHONE("phone"),
    USER_REGISTRATION_UPDATE("userRegistrationUpdate"),
    PREMIUM_PROTECTION("ralviRix"),
    INACTIVE_CARD("inactiveCard")
}

package app.format

/**
 * Declaration order fixes each constant's ordinal.
 */
enum class RenraVoType {
    DIGITAL_PASSWORD_LETTER,
    DIGITAL_PASSWORD_NUMBER,
    DIGITAL_PASSWORD_DIGITS,
}

typealias RenraVoEnum = RenraVoType

/** The password rules that a typed password meets. */
typealias PasswordRule = RenraVoType

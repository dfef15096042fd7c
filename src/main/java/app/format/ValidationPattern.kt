package app.format

/**
 * The forms that typed values are checked against.
 */
enum class ValidationPattern(val regex: Regex) {
    NAME(Regex("^[\\p{L}'. ]+$")),
    DATE(Regex("^\\d{2}/\\d{2}/\\d{4}$")),
    EMAIL(Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")),
    DIGITAL_PASSWORD_LETTER(Regex(".*\\p{L}.*")),
    DIGITAL_PASSWORD_NUMBER(Regex(".*\\d.*")),
    /** A mobile number with the phone fields' mask, e.g. (11) 9 1234-5678, or as (11) 91234-5678. */
    PHONE_NUMBER(Regex("^\\(\\d{2}\\) \\d ?\\d{4}-\\d{4}$")),
    /** A landline number with its mask, e.g. (11) 1234-5678. */
    PHONE_NUMBER_2(Regex("^\\(\\d{2}\\) \\d{4}-\\d{4}$"));

    fun matches(value: CharSequence): Boolean = regex.matches(value)

    fun isValid(value: CharSequence): Boolean = matches(value)
}

typealias PhoneNumberFormat = ValidationPattern

typealias PhonePattern = ValidationPattern

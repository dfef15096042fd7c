package pin

/**
 * How a code field of [length] digits shows them: [Char] hides each digit behind a mask
 * character, [Default] shows the digits.
 */
sealed class PinMask(open val length: Int) {
    data class Char(override val length: Int) : PinMask(length)

    data class Default(override val length: Int) : PinMask(length)
}

/*
 * Validation error for a missing name: code 2 with a message chosen by variant, or code 3 from the
 * no-argument constructor.
 */
package payment.error

class NameRequiredError : ValidationError {
    /**
     * Variant 1 asks for the full name; any other value asks for name and surname.
     */
    constructor(variant: Int) : super(
        2, when {
            variant == 1 -> "Precisamos do seu nome completo"
            else -> "Precisamos do seu nome e sobrenome"
        }
    )

    constructor() : super(3, "Params must not be null")
}

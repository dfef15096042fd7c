/*
 * Validation error code 1 for an incomplete e-mail. The Double constructor gives code 6 with a
 * maximum entry amount.
 */
package payment.error

import app.format.asCurrency

class IncompleteEmailError : ValidationError {
    constructor() : super(1, "E-mail incompleto")

    constructor(
        d: Double
    ) : super(6, "O valor máximo de entrada é ${d.asCurrency()}")
}

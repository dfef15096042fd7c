/*
 * Validation error code 6 showing the minimum entry amount via asCurrency.
 */
package payment.error

import app.format.asCurrency

class MinimumEntryValueError(d: Double) :
    ValidationError(6, "O valor mínimo de entrada é ${d.asCurrency()}")

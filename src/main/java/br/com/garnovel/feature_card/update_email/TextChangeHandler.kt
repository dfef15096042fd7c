/*
 * Passes each new text value unchanged to the wrapped onChange callback.
 */
package br.com.garnovel.feature_card.update_email

import kotlin.Unit

internal class TextChangeHandler(
    private val onChange: (String) -> Unit,
    ): (String) -> Unit {

    override fun invoke(value: String) {
        return onChange(value)
    }
}

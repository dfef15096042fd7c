/*
 * Returns ComponentStyle.FocusedStyle on every call; it holds no state, so the companion instance
 * can be shared.
 */
package app.changeaddress

import app.forms.ComponentStyle

class DefaultStateProvider : () -> Any {
    companion object {
        val instance = DefaultStateProvider()
    }

    override fun invoke(): Any {
        return ComponentStyle.FocusedStyle
    }
}

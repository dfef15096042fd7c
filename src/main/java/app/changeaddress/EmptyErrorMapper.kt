/*
 * Ignores the given Throwable and always returns ComponentStyle.DisabledStyle; the stateless
 * companion instance can be shared.
 */
package app.changeaddress

import app.forms.ComponentStyle

class EmptyErrorMapper : (Throwable) -> Any {
    companion object {
        val instance = EmptyErrorMapper()
    }

    override fun invoke(p1: Throwable): Any {
        return ComponentStyle.DisabledStyle
    }
}

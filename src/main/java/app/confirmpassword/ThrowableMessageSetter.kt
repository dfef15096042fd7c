/*
 * Maps an optional throwable to the disabled style and sets its error message, which is empty when
 * the throwable or its message is null.
 */
package app.confirmpassword

import app.forms.ComponentStyle

internal class ThrowableMessageSetter : Function1<Throwable?, ComponentStyle> {
    override fun invoke(it: Throwable?): ComponentStyle {
        return ComponentStyle.DisabledStyle.apply {
            this.errorMessage = it?.message.orEmpty()
        }
    }
}

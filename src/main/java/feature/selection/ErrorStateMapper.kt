package feature.selection

import app.forms.ComponentStyle

// Maps a Throwable payload to ComponentStyle.FocusedStyle.
class ErrorStateMapper: Function1<Throwable, ComponentStyle>{
    /**
     * Ignores the throwable; every input yields FocusedStyle.
     */
    override fun invoke(error: Throwable): ComponentStyle {
        return ComponentStyle.FocusedStyle
    }
}

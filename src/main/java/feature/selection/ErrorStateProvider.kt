package feature.selection

import app.forms.ComponentStyle
import kotlin.jvm.functions.Function0

// Supplies ComponentStyle.FocusedStyle.
class ErrorStateProvider: Function0<ComponentStyle>{
    /**
     * Returns the same style on every call.
     */
    override fun invoke(): ComponentStyle {
        return ComponentStyle.FocusedStyle
    }
}

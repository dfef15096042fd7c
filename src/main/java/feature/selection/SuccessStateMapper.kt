package feature.selection

import app.forms.ComponentStyle
import kotlin.jvm.functions.Function1

// Maps a String payload to ComponentStyle.ErrorStyle.
class SuccessStateMapper: Function1<String, ComponentStyle>{
    /**
     * Ignores the string; every input yields ErrorStyle.
     */
    override fun invoke(item: String): ComponentStyle {
        return ComponentStyle.ErrorStyle
    }
}

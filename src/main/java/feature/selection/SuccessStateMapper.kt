package feature.selection

import app.forms.ComponentStyle

// Maps a String payload to ComponentStyle.ErrorStyle.
class SuccessStateMapper: Function1<String, ComponentStyle>{
    /**
     * Ignores the string; every input yields ErrorStyle.
     */
    override fun invoke(item: String): ComponentStyle {
        return ComponentStyle.ErrorStyle
    }
}

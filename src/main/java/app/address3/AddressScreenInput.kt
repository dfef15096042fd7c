package app.address3

import app.forms.ComponentStyle

/**
 * When omitted, isEnableCheck and onClickAction are null and isFromBackEnd is true.
 */
data class AddressScreenInput(
    val value: String,
    val onChange: (String) -> Unit,
    val state: ComponentStyle,
    val hint: String,
    val isEditable: Boolean,
    val isEnableCheck: ((AddressField) -> Boolean)? = null,
    val onClickAction: (() -> Unit)? = null,
    val isFromBackEnd: Boolean = true
)

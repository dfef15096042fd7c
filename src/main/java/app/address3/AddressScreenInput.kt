package app.address3

import app.forms.ComponentStyle

/**
 * When omitted, isEnable and onClick are null and isFromBackEnd is true.
 */
data class AddressScreenInput(
    val value: String,
    val onChange: (String) -> Unit,
    val state: ComponentStyle,
    val hint: String,
    val isEditable: Boolean,
    val isEnable: ((AddressField) -> Boolean)? = null,
    val onClick: (() -> Unit)? = null,
    val isFromBackEnd: Boolean = true
)

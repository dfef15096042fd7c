/*
 * Holds one dialog row's data. DialogItemList reads type to pick a row composable and maps several
 * fields differently for each type.
 */
package app.compose.fields

import androidx.compose.ui.graphics.Color

class DialogItem(
    val title: String,
    val type: DialogType = DialogType.SIMPLE,
    val buttonName: String = "",
    val onToggle: ((Boolean) -> Unit)? = null,
    val tag: String? = null,
    val checked: Boolean = false,
    val level: Int = 0,
    val dismissible: Boolean = false,
    val tint: Int = 0,
    val icon: Color? = null
)

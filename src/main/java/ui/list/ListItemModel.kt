/*
 * Row description in which every field is optional; onClick defaults to the shared no-op
 * EmptyAction.EMPTY.
 */
package ui.list

import androidx.annotation.DrawableRes

data class ListItemModel(
    val title: String? = null,
    val text: String? = null,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val maxLines: Int? = null,
    val onClick: () -> Unit = EmptyAction.EMPTY,
)

package serviceitem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

/**
 * What one selectable service row shows: its icon, its title and a description.
 */
data class ServiceItemData(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val description: AnnotatedString
)

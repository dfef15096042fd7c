/*
 * Holds what IconButton reads: size token, button type, drawable icon, and a click callback it
 * runs only when enabled is true.
 */
package app.ui.iconbutton

import androidx.compose.ui.Modifier
import app.theme.SizeToken
import app.theme.IconButtonType
import com.artech.eaplic.garnovel.R

data class IconButtonModel(
    val modifier: Modifier = Modifier,
    val onClick: () -> Unit,
    val sizeState: SizeToken,
    val buttonTypeState: IconButtonType,
    val enabled: Boolean = true,
    val icon: Int = R.drawable.ic_line_close
)

/*
 * Wraps caller content in a modal bottom sheet whose header row holds only a close icon. The
 * caller's ModalBottomSheetState decides when the sheet shows, and tapping the icon only invokes
 * closeClickEvent, so hiding the sheet is left to that callback.
 */
package garnovel.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

@kotlin.OptIn(ExperimentalMaterialApi::class)
@Composable
fun showBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    closeClickEvent: () -> Unit,
    content: @Composable () -> Unit
) {
    // The layout's own content is empty, so only the sheet is drawn, with its top corners rounded
    // by 8dp.
    ModalBottomSheetLayout(
        sheetContent = {
            Column {
                // Close button aligned to the end of the header row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As the only weighted child, this spacer takes all the width the icon leaves,
                    // whatever its 0.8f value.
                    Spacer(modifier = Modifier.weight(0.8f))
                    // A 48dp size with 12dp padding draws the glyph in a 24dp area inside a 48dp
                    // box.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_line_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .padding(12.dp)
                            .clickable { closeClickEvent() }
                    )
                }
                content()
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        content = {}
    )
}

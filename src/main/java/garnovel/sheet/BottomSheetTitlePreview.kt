/*
 * Defines a preview sheet body as a composable lambda value, which can be passed directly as the
 * content of showBottomSheet.
 */
package garnovel.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.CustomColorsLocal

val BottomSheetTitlePreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CustomColorsLocal.LocalCustomColors.current.neutral.neutralWhite),

        ) {
        // The column and the text paint the same neutralWhite background, and the title is a
        // literal string, not a string resource.
        Text(
            text = "Bottom Sheet",
            modifier = Modifier
                .fillMaxWidth()
                .background(CustomColorsLocal.LocalCustomColors.current.neutral.neutralWhite),
            color = CustomColorsLocal.LocalCustomColors.current.primary.primaryDark,
        )
    }
}

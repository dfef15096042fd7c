package base

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Blocking progress dialog: back and outside taps do not close it; it stays while composed. */
@Composable
internal fun ProgressDialog(fullScreen: Boolean = true) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !fullScreen
        )
    ) {
        CircularProgressIndicator()
    }
}

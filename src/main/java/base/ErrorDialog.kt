package base

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import java.util.Collections
import java.util.WeakHashMap

/** The errors a dialog has taken: each error shows once, however many handlers of a screen observe it. */
private val takenErrors: MutableSet<Throwable> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/**
 * A dialog with the error's message. Its button (onConfirm) and dismissing it (onDismiss) close it first; the first
 * handler composed with an error shows it, and a closed error doesn't open again.
 */
@Composable
internal fun ErrorDialog(
    screen: Fragment,
    error: Throwable,
    title: String? = null,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = onDismiss
) {
    val taken = remember(error) { takenErrors.add(error) }
    var open by remember(error) { mutableStateOf(true) }
    DisposableEffect(error) { onDispose { if (taken && open) takenErrors.remove(error) } }
    if (!taken || !open) return
    AlertDialog(
        onDismissRequest = { open = false; onDismiss() },
        title = title?.let { { Text(it) } },
        text = { Text(error.message ?: screen.getString(android.R.string.dialog_alert_title)) },
        confirmButton = {
            TextButton(onClick = { open = false; onConfirm() }) {
                Text(screen.getString(android.R.string.ok))
            }
        }
    )
}

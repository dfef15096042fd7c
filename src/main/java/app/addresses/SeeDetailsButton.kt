package app.addresses

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.button2.TextButton
import com.artech.eaplic.garnovel.R

/**
 * The "see details" text button of the card screens; a click runs [onClick].
 */
@Composable
fun SeeDetailsButton(onClick: () -> Unit) {
    TextButton(
        text = stringResource(R.string.see_details),
        onClick = onClick
    )
}

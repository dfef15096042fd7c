package effects

import androidx.compose.ui.Modifier
import app.shimmer.shimmerModifier

/** The loading shimmer of app.shimmer, drawn while [loading] is true. */
fun Modifier.shimmer(loading: Boolean): Modifier = shimmerModifier(loading)

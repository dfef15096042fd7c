package ui.cancelreason

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable body that only adds an 8 dp spacer; the scope argument is never read.
 */
object ItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.size(8.dp))
    }
}

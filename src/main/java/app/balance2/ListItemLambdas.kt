/*
 * Holds shared composable lambdas for lists: a padded loading wallet row, a non-scrolling list
 * filled by SpacedListBuilder, and a 12 dp gap.
 */
package app.balance2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.text.WalletEntry

/**
 * Being an object, each lambda is built once and reused by every caller.
 */
object ListItemLambdas {
    /**
     * The Int item index is ignored, so every position shows the same loading entry.
     */
    @JvmField
    val loadingItemLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        WalletEntry(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), loading = true)
    }

    /**
     * A list of placeholder rows that does not scroll by itself.
     */
    @JvmField
    val dividerItemLambda: @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.padding(top = 12.dp),
            userScrollEnabled = false,
            content = SpacedListBuilder
        )
    }

    /**
     * Its 12 dp height matches the top padding used by dividerItemLambda.
     */
    @JvmField
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}

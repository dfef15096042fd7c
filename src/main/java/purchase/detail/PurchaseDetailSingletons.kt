/*
 * Holds prebuilt composable lambdas for lazy-list items. Each one draws only a vertical spacer:
 * two of 8 dp and one of 16 dp.
 */
package purchase.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PurchaseDetailSingletons {
    /**
     * The LazyItemScope argument is ignored, so the item is just the spacer.
     */
    val spacerItemA: ComposableLambda = composableLambdaInstance(2056523003, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(8.dp))
    })

    /**
     * Draws the same 8 dp spacer as spacerItemA, but is a separate instance with its own key.
     */
    val spacerItemB: ComposableLambda = composableLambdaInstance(-1150593436, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(8.dp))
    })

    val spacerItem16: ComposableLambda = composableLambdaInstance(473626402, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(16.dp))
    })
}

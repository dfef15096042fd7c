/*
 * Composable function object whose invocation draws BestOfferHeader with no arguments.
 */
package app.bestoffer

import androidx.compose.runtime.Composable

class SectionHeaderLambda(
    val protoRes: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BestOfferHeader()
    }
}

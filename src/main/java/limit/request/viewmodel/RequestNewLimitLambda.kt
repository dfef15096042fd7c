/*
 * Composable callback that re-renders the fragment's ValueOptionButton with a label, modifier and
 * click action captured at construction.
 */
package limit.request.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.new_limit.request.RequestNewLimitFragment

class RequestNewLimitLambda(

    private val `fragment`: RequestNewLimitFragment,

    private val label: String,

    private val modifier: Modifier,

    private val onClick: Function0<Unit>,
) {

    /**
     * Re-renders the value option button with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Each captured value is forwarded unchanged, and onClick is only passed on, not called.
        fragment.ValueOptionButton(label, modifier, onClick)
    }
}

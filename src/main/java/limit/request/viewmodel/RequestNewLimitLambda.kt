package limit.request.viewmodel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.new_limit.request.RequestNewLimitFragment
import kotlin.jvm.internal.Lambda

class RequestNewLimitLambda(

    private val `fragment`: RequestNewLimitFragment,

    private val label: String,

    private val modifier: Modifier,

    private val onClick: Function0<Unit>,

    private val dirty: Int,

    private val defaultMask: Int,
) : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {

    /**
     * Ignores changed; forwards dirty with bit 0 set, plus defaultMask, along with the captured
     * button arguments.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        fragment.ValueOptionButton(dirty or 0b0001, defaultMask, composer, modifier, label, onClick)
    }
}

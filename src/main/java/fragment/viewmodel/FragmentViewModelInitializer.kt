package fragment.viewmodel

import android.content.ComponentCallbacks
import card.CardViewModel

public class FragmentViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val factoryProducer: FragmentOwnerProvider
) : Function0<Any> {
    public override operator fun invoke(): Any {
        // Runs on every invoke: it gets a scope from the callbacks, then asks it for a
        // CardViewModel, passing null as the third argument.
        val scope: na0.e_2 = u90.a_2.a(this.callbacks)
        return scope.a(this.factoryProducer, CardViewModel::class, null)
    }
}

package fragment.viewmodel

import android.content.ComponentCallbacks
import app.card.purchase.CardViewModel
import org.koin.android.ext.android.get

public class FragmentViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val factoryProducer: FragmentOwnerProvider
) : Function0<Any> {
    public override operator fun invoke(): Any {
        // Runs on every invoke: it gets a scope from the callbacks, then asks it for a
        // CardViewModel, with no qualifier.
        return this.callbacks.get<CardViewModel>(null, this.factoryProducer)
    }
}

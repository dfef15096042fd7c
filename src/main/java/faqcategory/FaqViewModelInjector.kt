package faqcategory

import android.content.ComponentCallbacks
import galvonix.ChatCallbacks
import org.koin.android.ext.android.get

class FaqViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FaqFragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Resolves a ChatCallbacks from the callbacks' scope with this fragment as parameter
        // and no qualifier.
        return callbacks.get<ChatCallbacks>(null, ownerProvider)
    }
}

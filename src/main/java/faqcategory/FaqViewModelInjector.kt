package faqcategory

import android.content.ComponentCallbacks
import galvonix.ChatCallbacks
import kotlin.jvm.internal.Reflection
import scope.ComponentCallbacksScopes

class FaqViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FaqFragmentStoreOwnerGetter
) : Function0<Any> {
    override fun invoke(): Any {
        // Resolves a ChatCallbacks from the callbacks' scope with this fragment's owner; the
        // trailing argument is null.
        return ComponentCallbacksScopes.scopeOf(callbacks).resolve(ownerProvider, Reflection.getOrCreateKotlinClass(ChatCallbacks::class.java), null)
    }
}

/*
 * Resolves a ChatCallbacks instance from the given component's Koin scope, with the fragment
 * parameters from FragmentOwnerProvider, and returns it untyped as Any.
 */
package faq2

import android.content.ComponentCallbacks
import galvonix.ChatCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class FaqViewModelLazy(private val fg: ComponentCallbacks, owner:FragmentOwnerProvider) : () -> Any {
    private val fragment = owner
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any{
        val koin = fg.getKoinScope()
        return koin.get(ChatCallbacks::class, null, fragment)
    }
}

package app.faq2

import android.content.ComponentCallbacks
import galvonix.ChatCallbacks
import u90.a_2

internal class FaqViewModelProvider(private val fragment: ComponentCallbacks, private val scopeProvider: Function0<Any?>) :
    Function0<ChatCallbacks> {
    override fun invoke(): ChatCallbacks {
        val koinScope = a_2.a(fragment)
        val clazz = ChatCallbacks::class
        // Passes a null qualifier. The result is cast, so any other type throws
        // ClassCastException.
        return koinScope.a(scopeProvider, clazz, null) as ChatCallbacks
    }
}

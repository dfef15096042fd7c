package app.common2

import android.content.ComponentCallbacks
import contactus.ContactUsViewModel

public final class ViewModelLazy(public val componentCallbacks: ComponentCallbacks, public val viewModelProducer: FragmentOwnerLambda) : () -> kotlin.Any? {
    override fun invoke(): Any {
        val scoped = u90.a_2.a(this.componentCallbacks)
        // Asks the scope derived from componentCallbacks for ContactUsViewModel, with a null last
        // argument.
        return scoped.a(this.viewModelProducer, ContactUsViewModel::class, null)
    }
}

/*
 * Exposes the supplied fragment as a ViewModelStoreOwner, a cast that androidx fragments satisfy.
 */
package app.faq2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(private val fragmentSupplier: FragmentSupplier) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier.invoke() as ViewModelStoreOwner
}

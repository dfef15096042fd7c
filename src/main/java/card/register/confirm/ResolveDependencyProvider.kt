package card.register.confirm

import android.content.ComponentCallbacks
import app.cardregister.view.BottomSheetController

internal class ResolveDependencyProvider(
    private val component: ComponentCallbacks,
    ownerProvider: FragmentOwnerProvider,
) : () -> Any {
    /**
     * Held as a plain function; the owner is not computed when this provider is built.
     */
    private val ownerProvider: () -> Any? = ownerProvider

    // Resolves the shared BottomSheetController from the component's scope.
    override fun invoke(): Any {
        val scope = u90.a_2.a(component)
        val clazz = BottomSheetController::class.java
        val kClass = clazz.kotlin
        // The lookup gets only the owner supplier and class, with no parameters.
        val parameters = null

        return scope.a(ownerProvider, kClass, parameters)
    }
}

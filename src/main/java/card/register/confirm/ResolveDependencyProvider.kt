package card.register.confirm

import android.content.ComponentCallbacks
import app.cardregister.view.BottomSheetController
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

internal class ResolveDependencyProvider(
    private val component: ComponentCallbacks,
    ownerProvider: FragmentOwnerProvider,
) : () -> Any {
    /**
     * Held as a plain function; the owner is not computed when this provider is built.
     */
    private val ownerProvider: () -> ParametersHolder = ownerProvider

    // Resolves the shared BottomSheetController from the component's scope.
    override fun invoke(): Any {
        // The lookup gets only the parameter supplier and the type, with no qualifier.
        return component.get<BottomSheetController>(null, ownerProvider)
    }
}

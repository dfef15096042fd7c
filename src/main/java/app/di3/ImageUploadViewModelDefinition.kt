/*
 * This definition is visible only within its module. It creates a new ImageUploadViewModel per
 * call and reads nothing from the scope or parameters.
 */
package app.di3

import cardauth.facialbiometrics.ImageUploadViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ImageUploadViewModelDefinition : Function2<Scope, ParametersHolder, ImageUploadViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ImageUploadViewModel = ImageUploadViewModel()
}

package app.di3

import cardauth.facialbiometrics.ImageUploadViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object ImageUploadViewModelDefinition : Function2<Scope, a_2, ImageUploadViewModel> {
    /**
     * Each call creates a new instance and takes nothing from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): ImageUploadViewModel = ImageUploadViewModel()
}

/*
 * Definition object that creates a fresh TutorialViewModel on every invoke and reads neither the
 * scope nor the parameters.
 */
package app.di3

import app.biometric.facial.TutorialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TutorialViewModelDefinition : Function2<Scope, ParametersHolder, TutorialViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TutorialViewModel {
        return TutorialViewModel()
    }
}

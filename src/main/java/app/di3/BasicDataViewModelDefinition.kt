/*
 * Gives Koin a new basic data view model per call, reading neither the scope nor the parameters.
 */
package app.di3

import app.userdata.vm.BasicDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BasicDataViewModelDefinition : Function2<Scope, ParametersHolder, BasicDataViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BasicDataViewModel()
}

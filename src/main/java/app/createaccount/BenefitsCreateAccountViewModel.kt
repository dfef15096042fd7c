/*
 * Holds the user-update use case, bound to viewModelScope, and two LiveData fields filled by the
 * update's callbacks: true on success, the exception on failure.
 */
package app.createaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.onboarding.UpdateUserUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BenefitsCreateAccountViewModel : ViewModel(), KoinComponent {

    val cpfUseCase: UpdateUserUseCase by inject { parametersOf(viewModelScope) }

    val successLiveData by initialStateDelegate<Boolean>()
    val errorLiveData by initialStateDelegate<Throwable>()

}

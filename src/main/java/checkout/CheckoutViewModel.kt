/*
 * Holds the checkout use cases and Compose states; the handler classes in this package post
 * successes and failures into these states. Each use case is looked up in Koin on first access and
 * is given viewModelScope as its parameter.
 */
package checkout

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetCardRegistrationStepUseCase
import app.userdata.UserModel
import auth4.AuthUseCase
import guest.GuestTokenModel
import app.koin.KoinComponent
import org.koin.core.parameter.parametersOf

class CheckoutViewModel : ViewModel() , KoinComponent{
      val checkout: GetCardRegistrationStepUseCase by lazy {
         getKoin().get<GetCardRegistrationStepUseCase> { parametersOf(viewModelScope) }
    }

     val sale: DeleteUserUseCase by lazy {
         getKoin().get<DeleteUserUseCase> { parametersOf(viewModelScope) }
    }
     val config: AuthUseCase by lazy {
         getKoin().get<AuthUseCase> { parametersOf(viewModelScope) }
    }
     val resultFlow: MutableState<Resource<GetCardRegistrationStepUseCase.RegistrationStep>> by initialStateDelegate()
     val retryFlow: MutableState<Resource<Unit>> by initialStateDelegate()
     val selectionFlow: MutableState<Resource<GuestTokenModel>> by initialStateDelegate()
    /**
     * ResultHandler sets this before posting to resultFlow, so it holds the user that goes with
     * the latest step.
     */
    var selectedItem : UserModel? = null
}

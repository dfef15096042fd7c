/*
 * Keeps a user record in currentItem and, on load, turns its fields plus two plan numbers into an
 * UpdateProfileUseCase request. It then records the reply: serviceAvailability goes into favorite,
 * and guidPreSale, or the error, is posted to titleState. Callers set currentItem before load, and
 * clear empties it and resets all four posted states.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.usecase.FetchByCodeUseCase
import app.card.usecase.FlagCardPaymentUseCase
import app.card.usecase.UpdateProfileUseCase
import app.flags.GetPixCaminhaoFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.format.removeNonDigits
import app.fragments.mutableStateDelegate
import app.fragments.postException
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserDataModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import seltador.SeltaDorPaymentModel

class DetailViewModel : ViewModel(), KoinComponent {
    var currentItem: UserDataModel? = null

    /**
     * Koin resolves each of these lazily on first access and passes this view model's
     * viewModelScope as the creation parameter.
     */
    internal val repository: GetRegisterFlowUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val loader: UpdateProfileUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val sourceProvider: FetchByCodeUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val cache: FlagCardPaymentUseCase by inject {
        parametersOf(viewModelScope)
    }
    internal val subscription: GetPixCaminhaoFlag by inject {
        parametersOf(viewModelScope)
    }
    private val billing: GetBooleanFlagUseCase by inject {
        parametersOf(viewModelScope)
    }
    private val account: SetFlagUseCase by inject {
        parametersOf(viewModelScope)
    }

    val titleState by mutableStateDelegate<String>()
    val detailState by mutableStateDelegate<SeltaDorPaymentModel>()
    val loadingState by mutableStateDelegate<Boolean>()
    val errorState by mutableStateDelegate<Boolean>()

    /**
     * Starts true and is replaced only by a successful load.
     */
    var favorite = true

    /**
     * The two plan arguments pass through unchanged. If currentItem or any nested part is null,
     * each string field becomes empty and complement stays null, but the request is still sent.
     * For the phone, 11987654321 splits into 11 and 987654321, while a 10-digit 1187654321 gives
     * 11 and 187654321 because the parts overlap.
     */
    fun load(planType: Int, idPlanType: Int) {
        this.loader.execute(
            params = UpdateProfileUseCase.Params(
                birthday = this.currentItem?.basicData?.birthday.orEmpty(),
                address = this.currentItem?.address?.address.orEmpty(),
                number = this.currentItem?.address?.number.orEmpty(),
                complement = this.currentItem?.address?.complement,
                neighborhood = this.currentItem?.address?.neighborhood.orEmpty(),
                // The phone is split into its first two digits (area code) and its last nine
                phoneCode = this.currentItem?.phoneNumber?.value?.removeNonDigits()?.take(2).orEmpty(),
                phone = this.currentItem?.phoneNumber?.value?.removeNonDigits()?.takeLast(9).orEmpty(),
                email = this.currentItem?.basicData?.email.orEmpty(),
                zipCode = this.currentItem?.address?.cep.orEmpty(),
                planType = planType,
                idPlanType = idPlanType
            ),
            onError = {
                this.titleState.postException(it)
            }
        ) {
            // This runs only on success and updates favorite before titleState is posted, so
            // observers of titleState already see the new value.
            this.favorite  = it.serviceAvailability
            this.titleState.postSuccess(it.guidPreSale)
        }
    }

    /**
     * favorite is not reset here and keeps its last value.
     */
    fun clear() {
        this.currentItem = null
        this.titleState.postNeutral()
        this.detailState.postNeutral()
        this.loadingState.postNeutral()
        this.errorState.postNeutral()
    }
}

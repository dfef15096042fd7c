package garveza

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ErrorStateReducer(private val presenter: GarveZaViewModel) : Function1<Throwable, Unit> {

    /**
     * Ends loading and stores the failure; any state type other than GarveZaViewState
     * throws ClassCastException.
     */
    override fun invoke(throwable: Throwable) {
        presenter.state = (presenter.getState() as GarveZaViewState).copy(isLoading = false, error = throwable)
    }
}

package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import com.artech.eaplic.garnovel.R
import kotlin.jvm.functions.Function0

internal class ShowAddAddressAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        // Clears description, info type and detail so values from an earlier step don't carry into
        // the add-address view.
        viewModel.setState((viewModel.state as InformCepViewState).copy(
            uiContentVisible = true,
            uiTitleText = R.string.add_address_title,
            uiDescriptionResId = 0,
            uiInfoType = 0,
            uiInfoDetail = null,
        ))
    }
}

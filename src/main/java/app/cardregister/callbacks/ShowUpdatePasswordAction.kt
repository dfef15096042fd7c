package app.cardregister.callbacks

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import com.artech.eaplic.garnovel.R
import kotlin.jvm.functions.Function0

internal class ShowUpdatePasswordAction(private val viewModel: CepViewModel) : Function0<Unit> {
    override fun invoke() {
        // Shows the update-password subtitle with content visible; copy keeps the title and other
        // unlisted fields unchanged.
        viewModel.setState((viewModel.state as InformCepViewState).copy(
            uiContentVisible = true,
            uiDescriptionResId = R.string.update_password_subtitle,
            uiInfoType = 70,
            uiInfoCallback = NavigateCreateAccountAction(viewModel),
        ))
    }
}

package app.changeaddress

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Lambda que recompõe o cabeçalho da [fragment] com os flags atualizados.
 */
class RenderHeaderLambda(private val fragment: ChangeInformCepFragment, private val flags: Int): Function2<Composer?, Int,
        Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Setting the lowest bit turns flags 4 into 5 and leaves 5 as 5; p2 is ignored and a null
        // p1 throws.
        fragment.renderHeader((p1 as Composer), (flags or 1))
    }
}

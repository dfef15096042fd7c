/*
 * Appends a bold string, whose resource id comes from boldTextHolder, then the final CEP
 * description to the shared builder.
 */
package app.changeaddress

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import app.theme2.BoldTypography
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment
import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref

/**
 * Action que adiciona ao [builder] o texto em negrito e a descrição final do CEP.
 */
class SetCepDescriptionFinalAction(private val builder: AnnotatedString.Builder, private val fragment: ChangeInformCepFragment,
                                   private val boldTextHolder: Ref.IntRef) : Function0<Unit> {
    override fun invoke() {
        builder.withStyle(style = SpanStyle(fontFamily = BoldTypography.fontFamily)) {
            // The id is read at invoke time, so the holder's current value wins.
            val text = fragment.getString(boldTextHolder.element)
            append(text)
        }
        // The leading space separates it from the bold text.
        val text = " ${fragment.getString(R.string.inform_cep_description_final)}"
        builder.append(text)
    }
}

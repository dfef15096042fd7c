/*
 * Sets up the card-request description state with the phone number as title, a close button,
 * progress 40 and a two-part subtitle whose second part is extra bold. Unlike the other actions,
 * the close click does not navigate. It flips isTest, reading the state current at click time.
 */
package app.cardregister.phonenumber

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.theme2.ExtraBoldTypography
import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import com.artech.eaplic.garnovel.R.string

class PhoneDescriptionAction(
    private val viewModel: PhoneNumberViewModel,
    private val context: Context,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() = viewModel.setState(
        viewModel.state.copy(
            toolbarTitle = phoneNumber,
            progressToolbarTitle = context.getString(string.requesting_garnovel_card),
            showToolbarCloseButton = true,
            toolbarCloseClick = { viewModel.setState(viewModel.state.copy(isTest = !viewModel.state.isTest)) },
            subtitleAnnotated = AnnotatedString
                .Builder()
                .apply {
                    append(context.getString(string.phone_number_description_start))
                    // The second part of the description is shown in the extra bold font
                    val styleIndex = pushStyle(SpanStyle(fontFamily = ExtraBoldTypography.fontFamily))
                    // pop(styleIndex) removes this style and any pushed after it. Running it in
                    // finally keeps the bold span closed even if the append throws, so the plain
                    // first part never takes the style.
                    try {
                        append(context.getString(string.phone_number_description_bold))
                    } finally {
                        pop(styleIndex)
                    }
                }
                .toAnnotatedString(),
            progressPercentage = 40
        )
    )
}

package options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString

/**
 * One way to pay the statement, as the pay-statement screens list it: its icon and title, the
 * description under them (null when there is none to show), and a tag whose text shows only while
 * showTag is set.
 */
data class PaymentOptionModel(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val description: AnnotatedString?,
    val showTag: Boolean,
    @StringRes val tag: Int? = null,
)

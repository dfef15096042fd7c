package app.sytarex.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.garnovel_sytarex.SytarexFragment

/**
 * Holds the arguments of one renderOpinionItem call so Compose can repeat it with identical values.
 */
internal class SytarexContentLambda(
    private val fragment: SytarexFragment,
    private val title: String,
    private val subtitle: String,
    private val rating: Int,
    private val onSubmit: Function0<Unit>,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val flags: Int,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke(): Unit {
        fragment.renderOpinionItem(
            title = title,
            description = subtitle,
            icon = rating,
            onSubmitOpinion = onSubmit,
            isEnabled = isEnabled,
            isVisible = isVisible
        )
    }
}

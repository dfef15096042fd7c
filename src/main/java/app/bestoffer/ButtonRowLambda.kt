package app.bestoffer

import androidx.compose.runtime.Composable

/**
 * Composable lambda: prototype becomes the home value, virtual the primary action, standard the
 * secondary one.
 */
class ButtonRowLambda(
    val prototype: Double,
    private val virtual: () -> Unit,
    private val standard: () -> Unit,
    private val bend: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FinanceResumeSection(
            homeValue = prototype,
            onPrimaryButtonClickNavigation = virtual,
            onSecondaryButtonClickNavigation = standard
        )
    }
}

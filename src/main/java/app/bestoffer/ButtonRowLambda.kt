package app.bestoffer

import androidx.compose.runtime.Composable

/**
 * Composable lambda: prototype becomes the text, virtual the left action, standard the right.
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
            text = prototype,
            leftAction = virtual,
            rightAction = standard
        )
    }
}

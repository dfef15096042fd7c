/*
 * Click handler that sends OpenHelpHome to the given event callback.
 */
package br.com.garnovel.feature_home.help.category

internal class OpinionFaqClick(
    private val action: (FaqCategoryEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke(FaqCategoryEvent.OpenHelpHome)
    }
}

/*
 * Click handler for the features shortcut. It records a tracking click on the screen first and
 * then sends OpenFeatures.
 */
package br.com.garnovel.feature_home.help.category

class FaqFeaturesClickAction(
    private val screen: FaqCategoryScreen,
    private val onEvent: (FaqCategoryEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        screen.trackButtonClick(
            screenName = "faq_category_screen", buttonName = "faq_features_button"
        )
        onEvent(FaqCategoryEvent.OpenFeatures)
    }
}

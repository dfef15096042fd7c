/*
 * Navigates to the "faq" page, then for faqCode 4 opens the FAQ list; otherwise it opens the
 * FaqCategory whose code matches faqCode, or id 0 when none does.
 */
package br.com.garnovel.feature_card.my_card

class FaqAction(
    private val fragment: MyCardFragment,
    private val faqCode: Int
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCardPage("faq")
        val category = FaqCategory.values().firstOrNull { it.code == faqCode }?.faqId ?: 0
        with(fragment.cardSheetViewModel) {
            if (faqCode == 4) {
                openFaqList()
            } else {
                openFaq(category)
            }
        }
    }
}

package br.com.garnovel.feature_card.my_card

/**
 * The card screen's help questions that have an answer of their own in the FAQ: [code] is the
 * question's place on the screen, [faqId] the code of its FAQ answer. The others open category 0.
 */
enum class FaqCategory(val code: Int, val faqId: Int) {
    CHANGE_DUE_DATE(2, 1120)
}

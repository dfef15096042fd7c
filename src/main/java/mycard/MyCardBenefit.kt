/*
 * Pairs a benefit text with an Int benefitImg, both of them required.
 */
package mycard

data class MyCardBenefit(
    val benefit: String,
    val benefitImg: Int
)
